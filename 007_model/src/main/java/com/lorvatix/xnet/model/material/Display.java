package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.resources.IResourceContainer;
import com.lorvatix.xnet.model.resources.ResourceContainer;
import com.lorvatix.xnet.model.resources.ResourceHelper;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Display settings. As a resource container it also reports the logo and background files it
 * refers to.
 */
public class Display extends PhysicalInterface implements IResourceContainer
{
    private static final long serialVersionUID = 1L;

    public static final String DISPLAY_DEFAULT_LABEL = "display.default.label";
    
    /**
     * Luminosity bounds for callers; setLuminosity stores any int as given.
     */
    public static final int X2_LUMINOSITY_MIN = 10;
    public static final int X2_LUMINOSITY_MAX = 100;
    
    /**
     * Values for m_platineVideoMode. setPlatineVideoMode accepts any int.
     */
    public static final int PLATINE_VIDEO_MODE_FULLSCREEN = 0;
    public static final int PLATINE_VIDEO_MODE_PARTIAL = 1; 
   
    /**
     * Backlight power
     */
    private int m_backlight = 0;
    /**
     * luminosity of the screen
     */
    private int m_luminosity = 0;
    /**
     * Return to standby timeout after inactivity
     */
    private int m_inactivityTimeout = 0;
    
    /**
     * A logo is an image displayed on the screen for user
     */
    private String m_logo = null;

    /**
     *  Message displayed on screen saver
     */
    private String m_messageDisplayed = null;

    /**
     * Hide phone sip number if it configured as phone number feature
     */
    private boolean m_hideSIPNumber = false;

    /**
     *  Background image displayed on screen saver
     */
    private String m_background = null;

    /**
     *  Video mode of the platine
     */
    private int m_platineVideoMode = PLATINE_VIDEO_MODE_FULLSCREEN;

    public Display( int id )
    {
        // The label starts as the DISPLAY_DEFAULT_LABEL key.
        super( id, DISPLAY_DEFAULT_LABEL );
    }

    /**
     * Get display backlight
     * @return display backlight
     */
    public int getBackLight()
    {
        return m_backlight;
    }

    /**
     * Set dislpay backlight
     * @param backlight display backlight
     */
    public void setBackLight( int backlight )
    {
        m_backlight = backlight;
    }

    /**
     * Get the return to standby timeout
     * @return return to standby timeout
     */
    public int getInactivityTimeout() {
        return m_inactivityTimeout;
    }

    /**
     * Set the return to standby timeout
     * @param timeout return to standby timeout
     */
    public void setInactivityTimeout(int timeout) {
        this.m_inactivityTimeout = timeout;
    }

    /**
     * Get the logo (ie the logo filename). If no logo, return null
     * @return logo filename
     */
    public String getLogo()
    {
        return m_logo;
    }
    
    /**
     * Specifie a new logo
     * @param logo new logo filenam
     */
    public void setLogo( String logo )
    {
        // Null, empty and whitespace-only names all become null, so null is the only "no logo"
        // value that getResources and toString test for. A non-blank name is kept untrimmed, e.g.
        // " a.png" stays as is.
        if( null == logo || 0 == logo.trim().length() ) {
            m_logo = null;
        } else {
            m_logo = logo;
        }
    }
    
    /**
     * Set the luminosity
     * @param luminosity luminosity
     */
    public void setLuminosity( int luminosity )
    {
        m_luminosity = luminosity;
    }
    
    /**
     * Get the luminosity
     * @return luminosity
     */
    public int getLuminosity()
    {
        return m_luminosity;
    }

    /**
     * Set the message
     * @param messageDisplayed message displayed
     */
    public void setMessageDisplayed( String messageDisplayed )
    {
        // Blank messages collapse to null the same way, and toString omits a null message.
        if( null == messageDisplayed || 0 == messageDisplayed.trim().length() ) {
            m_messageDisplayed = null;
        } else {
            m_messageDisplayed = messageDisplayed;
        }
    }

    /**
     * Get the message
     * @return message
     */
    public String getMessageDisplayed()
    {
        return m_messageDisplayed;
    }

    /**
     * Set hideSIPNumber flag
     * @param hideSIPNumber hideSIPNumber flag
     */
    public void setHideSIPNumber( boolean hideSIPNumber ) {
        m_hideSIPNumber = hideSIPNumber;
    }

    /**
     * is hide SIP number flag activated?
     * @return hide Number flag
     */
    public boolean getHideSIPNumber() {
        return m_hideSIPNumber;
    }

    /**
     * Get video mode flag for X2
     * @return video mode [ 0-FULLSCREEN (default), 1-PARTIAL]
     */
    public int getPlatineVideoMode()
    {
        return m_platineVideoMode;
    }

    /**
     * Set video mode flag for X2
     * @param platineVideoMode New platine video mode
     */
    public void setPlatineVideoMode(int platineVideoMode)
    {
        this.m_platineVideoMode = platineVideoMode;
    }

    @Override
    public XNetObjectType getObjectType() {
        return XNetObjectType.DisplayInterfaceType;
    }
    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.DisplayInterfaceType, getId() );
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("Display (gid=").append( getId() ).append( ") ").append( getLabel() ).append(nl);
        sb.append("backLight=").append( m_backlight ).append(nl);
        sb.append("Inactivity timeout=").append( m_inactivityTimeout).append(nl);
        sb.append("Logo=").append( m_logo ).append(nl);
        if( null != m_messageDisplayed ) {
            sb.append("Message=").append( m_messageDisplayed ).append(nl);
        }
        if( m_hideSIPNumber ) {
            sb.append("\"Hide SIP number\" activated!").append(nl);
        }
        if( null != m_background ) {
            sb.append("Background=").append( m_background ).append(nl);
        }
        sb.append("Platine video mode:").append( m_platineVideoMode ).append(nl);

        return sb.toString();
    }

    @Override
    public boolean equals( Object obj )
    {
        // Uses instanceof, so null gives false and subclass instances can compare equal.
        if( !(obj instanceof Display) ) {
            return false;
        }

        Display other = (Display) obj;

        // Equality uses getGId and every setting, including luminosity, which toString does not
        // print.
        if( getGId() != other.getGId() ) {
            return false;
        }

        if( other.m_backlight != m_backlight ) {
            return false;
        }

        if( other.m_luminosity != m_luminosity ) {
            return false;
        }


        if( other.m_inactivityTimeout != m_inactivityTimeout ) {
            return false;
        }
        if( other.m_hideSIPNumber != m_hideSIPNumber ) {
            return false;
        }

        if( other.m_platineVideoMode != m_platineVideoMode) {
            return false;
        }

        if( ! EqualHelp.areEquals( m_logo, other.m_logo ) ) {
            return false;
        }
        if( ! EqualHelp.areEquals( m_messageDisplayed, other.m_messageDisplayed ) ) {
            return false;
        }
        if( ! EqualHelp.areEquals( m_background, other.m_background ) ) {
            return false;
        }
        return true;
    }

    /**
     * Get hide SIP number as an int.
     * @return 0 if hide is false, 1 otherwise
     */
    public int getHideSIPNumberAsInt() {
        return m_hideSIPNumber?1:0;
    }

    /**
     * Set hide SIP Number from an int. Non zero if hide is true
     * @param i hide (0 if false, else true)
     */
    public void setHideSIPNumberAsInt( int i ) {
        // Any non-zero value means true. Passing 2 sets the flag, and getHideSIPNumberAsInt then
        // returns 1.
        this.m_hideSIPNumber = (0 != i)?true:false;
    }

    public String getBackground()
    {
        return m_background;
    }

    public void setBackground(String background)
    {
        // getResources lists the background only when the stored value is non-null.
        this.m_background = StringHelper.checkNotEmpty( background );
    }

    @Override
    public Map<ResourceContainer.FilesType, Collection<String>> getResources()
    {
        // A new map is built on each call. It is empty when neither logo nor background is set,
        // and each present type maps to a one-element list.
        Map<ResourceContainer.FilesType, Collection<String>> res = new HashMap<>();
        if( null != m_logo )
        {
            // The logo goes under FILES_IMAGE when ResourceHelper recognises it, otherwise under
            // FILES_LOGO, never both.
            if( ResourceHelper.isFileXellip1GraphImage( m_logo ) )
            {
                Collection<String> images = addImage( null, m_logo );
                res.put( ResourceContainer.FilesType.FILES_IMAGE, images );
            } 
            else
            {
                /// filename is directly configured by user as a logo
                Collection<String> logos = addImage( null, m_logo );
                res.put( ResourceContainer.FilesType.FILES_LOGO, logos );
            }
        }
        Collection<String> bacgroundImgs = null;
        bacgroundImgs = addImage( bacgroundImgs, m_background );
        if( null != bacgroundImgs )
        {
            res.put( ResourceContainer.FilesType.FILES_BACKGROUND, bacgroundImgs );
        }

        return res;
    }
    

    /**
     * Adds img to imgs and creates the list when imgs is null. A null img returns imgs unchanged,
     * possibly null, which getResources uses to skip an absent background.
     */
    private static Collection<String> addImage( Collection<String> imgs, String img )
    {
        Collection<String> finalImgs = imgs;
        if( null != img )
        {
            if( null == finalImgs )
            {
                finalImgs = new ArrayList<>();
            }
            finalImgs.add( img );
        }
        return finalImgs;
    }
}
