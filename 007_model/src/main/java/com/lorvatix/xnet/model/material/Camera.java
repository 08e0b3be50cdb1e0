package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.ImageSize;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * @brief Settings of a camera, readable from and writable to the camera configuration file
 */
public class Camera extends XNetObject {


    private static final long serialVersionUID = 1L;

    /**
     * The read and write methods below take streams, so opening or creating this file is up to the
     * caller.
     */
    public static final String CAMERA_CONF_FILE = "osd.conf";

    /**
     * Brightness and sharpness bounds for callers; setBrightness and setSharpness store any int as
     * given, including values parsed from the file.
     */
    public static final int CAMERA_MIN_BRIGHTNESS = -64;
    public static final int CAMERA_MAX_BRIGHTNESS = 64;

    public static final int CAMERA_MIN_SHARPNESS = 0;
    public static final int CAMERA_MAX_SHARPNESS = 6;
    /**
     * A flag to mirror vertically the picture
     */
    private boolean m_flip = false;

    /**
     * A flag to make new image in a mirror of current image
     */
    private boolean m_mirror = false;

    /**
     * Outdoor mode
     */
    private boolean m_outdoor = true;

    /**
     * Camera picture brightness
     */
    private int m_brightness = 0;

    /**
     * Camera picture sharpness level
     */
    private int m_sharpness = 0;

    /**
     * A "special command" must be a prefixed camera setting command.
     * This command is sent AS IS to be included in the camera configuration
     * file.
     */
    private String m_special_command = null;

    /**
     * Display Transparent Overlay On the Screen
     */
    private boolean m_osd = false;
    /**
    * Display Time
    */
    private boolean m_rtc = false;
    /**
     *Text to show
     */
    private String m_text = null;
    /**
     *Position in x axis
     */
    private int m_x = 0;
    /**
     * Position in Y axis
     */
    private int m_y = 0;
    /**
     * Text size
     */
    private int m_size = 0;
    /**
     * Text color
     */
    private String m_color = null;
    /**
     * Camera FPS
     */
    private int m_fps = 15;
    /**
     * Encoder Image Size
     */
    private ImageSize m_img = ImageSize.HD;
    /**
     * Auto exposition
     */
    private int m_autoExposition = 0;
    /**
     * Build a Camera object
     * @param gid : interface object global index
     */
    public Camera( int gid )
    {
        // Every setting starts at its declared default: 15 fps, HD image size, outdoor on, all
        // other flags off and all other numbers 0.
        super(gid);
    }

    /**
     * @return the m_flip
     */
    public boolean getFlip() {
        return m_flip;
    }

    /**
     * @param flip the m_flip to set
     */
    public void setFlip(boolean flip) {
        this.m_flip = flip;
    }

    /**
     * @return the m_mirror
     */
    public boolean getMirror() {
        return m_mirror;
    }

    /**
     * @param mirror the m_mirror to set
     */
    public void setMirror(boolean mirror) {
        this.m_mirror = mirror;
    }

    /**
     * @return the m_outdoor
     */
    public boolean getOutdoor() {
        return m_outdoor;
    }

    /**
     * @param outdoor the m_outdoor to set
     */
    public void setOutdoor(boolean outdoor) {
        this.m_outdoor = outdoor;
    }

    /**
     * @return the m_brightness
     */
    public int getBrightness() {
        return m_brightness;
    }

    /**
     * @param brightness the m_brightness to set
     */
    public void setBrightness(int brightness) {
        this.m_brightness = brightness;
    }

    /**
     * @return the m_sharpness
     */
    public int getSharpness() {
        return m_sharpness;
    }

    /**
     * @param sharpness the m_sharpness to set
     */
    public void setSharpness(int sharpness) {
        this.m_sharpness = sharpness;
    }

    /**
     * @return the special command
     */
    public String getSpecial_command() {
        return m_special_command;
    }

    /**
     * @param special_command the special_command to set
     */
    public void setSpecial_command(String special_command) {
        // The file reader also goes through this setter, so SET_SPECIAL_COMMAND values pass the
        // same StringHelper.checkNotEmpty step as caller values.
        this.m_special_command = StringHelper.checkNotEmpty( special_command );
    }

    @Override
    public XObjectId getXObjectId() {
        // getCameraXidFromGid builds the same kind of id for a derived camera gid.
        return new XObjectId( XNetObjectType.CameraType, getId() );
    }
    /**
    * @return The m_osd
    */
    public boolean getOsd() {
        return m_osd;
    }
    /**
    * @param osd : true Displays Transparent Overlay On the Screen, False otherwise
    */
    public void setOsd(boolean osd) {
        this.m_osd = osd;
    }
    /**
    * @return The m_rtc
    */
    public boolean getRtc() {
        return m_rtc;
    }
    /**
    *@param rtc : true Displays Time, False otherwise
    */
    public void setRtc(boolean rtc) {
        this.m_rtc = rtc;
    }
    /**
    * @return The m_text
    */
    public String getText() {
        return m_text;
    }
    /**
    * @param text : Text to show
    */
    public void setText(String text) {
        this.m_text = text;
    }
    /**
    * @return The m_x
    */
    public int getX() {
        return m_x;
    }
    /**
    * @param x : Position in X axis
    */
    public void setX(int x) {
        this.m_x = x;
    }
    /**
    * @return The m_y
    */
    public int getY() {
        return m_y;
    }
    /**
    * @param y : Position in Y axis
    */
    public void setY(int y) {
        this.m_y = y;
    }
    /**
    * @return The m_size
    */
    public int getSize() {
        return m_size;
    }
    /**
    * @param size : text size
    */
    public void setSize(int size) {
        this.m_size = size;
    }
    /**
    * @return The m_color
    */
    public String getColor() {
        return m_color;
    }
    /**
    * @param color : text color
    */
    public void setColor(String color)
    {
        this.m_color = color;
    }
    /**
    * @return The m_fps
    */
    public int getFps() {
        return m_fps;
    }
    /**
    * @param fps : Camera FPS
    */
    public void setFps(int fps) {
        this.m_fps = fps;
    }
    /**
    * @return The m_img
    */
    public ImageSize getImg() {
        return m_img;
    }
    /**
    * @param img : Encoder Image Size
    */
    public void setImg(ImageSize img) {
        this.m_img = img;
    }
    /**
    * @return The m_autoExposition
    */
    public int getAutoExposition() {
        return m_autoExposition;
    }
    /**
    * @param autoExposition : Auto Exposion
    */
    public void setAutoExposition(int autoExposition) {
        this.m_autoExposition = autoExposition;
    }
    @Override
    public String toString() {
        // This is debug text using the platform line separator, not the file format. Null strings
        // and non-positive size or position are left out, so x = 0 and x = -5 both print nothing.
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("Camera (gid=").append(getId()).append(") ").append(nl);
        sb.append("flip=").append(m_flip).append(nl);
        sb.append("mirror=").append(m_mirror).append(nl);
        sb.append("outdoor=").append(m_outdoor).append(nl);
        sb.append("brightness=").append(m_brightness).append(nl);
        sb.append("sharpness=").append(m_sharpness).append(nl);
        if( null != m_special_command )
        {
            sb.append("special_command=").append(m_special_command).append(nl);
        }
        if (m_color != null) {
            sb.append("text_color=").append(m_color).append(nl);
        }
        if (m_size > 0) {
            sb.append("text_size").append(m_size).append(nl);
        }
        if (m_x > 0) {
            sb.append("position_x").append(m_x).append(nl);
        }
        if (m_y > 0) {
            sb.append("position_y").append(m_y).append(nl);
        }
        if (m_text != null) {
            sb.append("text=").append(m_text).append(nl);
        }
        sb.append("rtc=").append(m_rtc).append(nl);
        sb.append("osd=").append(m_osd).append(nl);
        sb.append("fps=").append(m_fps).append(nl);
        sb.append("img=").append(m_img).append(nl);
        sb.append("autoexpostion=").append(m_autoExposition).append(nl);
        return sb.toString();
    }

    @Override
    public boolean equals( Object obj ) {
        // Uses instanceof, so null gives false and a subclass instance with the same id and
        // settings compares equal.
        if( !(obj instanceof Camera) ) {
            return false;
        }

        Camera otherCamera = (Camera)obj;

        // Two cameras are equal only when the id and every setting match, including the on-screen
        // text fields that only the reader fills.
        if( getId() != otherCamera.getId() ) {
            return false;
        }

        if( otherCamera.m_flip != m_flip ) {
            return false;
        }
        if( otherCamera.m_mirror != m_mirror ) {
            return false;
        }
        if( otherCamera.m_outdoor != m_outdoor ) {
            return false;
        }
        if( otherCamera.m_brightness != m_brightness ) {
            return false;
        }
        if( otherCamera.m_sharpness != m_sharpness ) {
            return false;
        }
        if( ! EqualHelp.areEquals( m_special_command, otherCamera.m_special_command ) ) {
            return false;
        }
        if( otherCamera.m_osd != m_osd ) {
            return false;
        }
        if( otherCamera.m_rtc != m_rtc ) {
            return false;
        }
        if( ! EqualHelp.areEquals( m_color, otherCamera.m_color ) ) {
            return false;
        }
        if( otherCamera.m_size != m_size ) {
            return false;
        }
        if( ! EqualHelp.areEquals( m_text, otherCamera.m_text ) ) {
            return false;
        }
        if( otherCamera.m_x != m_x ) {
            return false;
        }
        if( otherCamera.m_y != m_y ) {
            return false;
        }
        if( otherCamera.m_fps != m_fps ) {
            return false;
        }
        if( otherCamera.m_img != m_img ) {
            return false;
        }
        if( m_autoExposition != otherCamera.m_autoExposition ) {
            return false;
        }
        return true;
    }

    public void writeCameraConfFile(OutputStream out) throws IOException
    {
        // Output is UTF-8, one "KEY value" line each, ended with "\n" on every platform. This is
        // the format readCameraConfFile parses.
        Writer writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
        try {
        // Flags are written as 1 or 0, and the reader treats only "1" as true.
        writer.write("SET_FLIP ");
        if(getFlip() == true)
        {
            writer.write("1");
        }
        else
        {
            writer.write("0");
        }
        writer.append("\n");

        writer.write("SET_MIRROR ");
        if(getMirror() == true)
        {
            writer.write("1");
        }
        else
        {
            writer.write("0");
        }
        writer.append("\n");

        writer.write("SET_OUTDOOR ");
        if(getOutdoor() == true)
        {
            writer.write("1");
        }
        else
        {
            writer.write("0");
        }
        writer.append("\n");

        writer.write("SET_BRIGHTNESS ");
        writer.write(String.valueOf(getBrightness()));
        writer.append("\n");

        writer.write("SET_SHARPNESS ");
        writer.write(String.valueOf(getSharpness()));
        writer.append("\n");

        // Written only when set. Reading a file without this line leaves the target's current
        // special command in place.
        if (getSpecial_command() != null)
        {
            writer.write("SET_SPECIAL_COMMAND ");
            writer.write(getSpecial_command());
            writer.append("\n");
        }

        writer.write("SET_FPS ");
        writer.write(String.valueOf(getFps()));
        writer.append("\n");

        // The image size is stored as the numeric code from ImageSize.getCharFromImgSize and
        // turned back by getImgSizeFromCharCode on read. With no image size, the line is left out.
        if(getImg() != null)
        {
            writer.write("SET_IMG ");
            int charCode = ImageSize.getCharFromImgSize(m_img);
            writer.write(String.valueOf(charCode));
            writer.append("\n");
        }
        writer.write("SET_EXPO ");
        writer.write(String.valueOf(m_autoExposition));
        writer.append("\n");
        // Closing the BufferedWriter also closes out, so the caller cannot write to that stream
        // after this call.
        writer.flush();
        } finally {
        writer.close();
        }
    }

    public void readCameraConfFile(InputStream in) throws IOException
    {
        // Each recognised line updates this object. Settings not named in the stream keep their
        // current values, so reading merges into what is already set.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in,StandardCharsets.UTF_8));
        try {
        String line = null;
        String key = null;
        String value = null;
        while ((line = reader.readLine()) != null)
        {
            // Limit 2 splits at the first space only, so the value keeps inner spaces: "SET_TEXT
            // Front door" gives key "SET_TEXT" and value "Front door". split always returns at
            // least one element, so key is set for every line.
            value = null;
            String[] lineSplitted = line.split(" ", 2);
            if (lineSplitted.length >= 1)
            {
                key = lineSplitted[0];
                if (lineSplitted.length >= 2)
                {
                    value = lineSplitted[1];
                }
            }

            // Keys match exactly and case-sensitively. Unknown keys reach default and are ignored.
            // A later line with the same key overrides an earlier one.
            switch(key)
            {
                case "SET_FLIP" :
                    if ("1".equals(value) ) {
                        setFlip(true);
                    } else {
                        setFlip(false);
                    }
                    break;
                case "SET_MIRROR" :
                    if ("1".equals(value)) {
                        setMirror(true);
                    } else {
                        setMirror(false);
                        }
                    break;
                case "SET_OUTDOOR" :
                    if ("1".equals(value) ) {
                        setOutdoor( true );
                    } else {
                        setOutdoor( false );
                        }
                    break;
                case "SET_BRIGHTNESS" :
                    // A non-numeric value makes parseInt throw NumberFormatException, which ends
                    // the read. Settings from earlier lines stay applied.
                    setBrightness(Integer.parseInt(value));
                    break;
                case "SET_SHARPNESS" :
                    setSharpness(Integer.parseInt(value));
                    break;
                case "SET_SPECIAL_COMMAND" :
                    setSpecial_command(value);
                    break;
                // OSD and RTC lines carry no value; the key alone sets the flag.
                case "OSD_ON":
                    setOsd(true);
                    break;
                case "OSD_OFF":
                    setOsd(false);
                    break;
                case "RTC_ON":
                    setRtc(true);
                    break;
                case "RTC_OFF":
                    setRtc(false);
                    break;
                case "SET_TEXT":
                    setText(value);
                    break;
                case "SET_POSITION":
                    // The value holds x and y separated by one space: "SET_POSITION 10 20" sets x
                    // to 10 and y to 20.
                    String[] pos = value.split(" ");
                    setX(Integer.parseInt(pos[0]));
                    setY(Integer.parseInt(pos[1]));
                    break;
                case "SET_SIZE":
                    setSize(Integer.parseInt(value));
                    break;
                case "SET_COLOR":
                    setColor(value);
                    break;
                case "SET_FPS":
                    setFps(Integer.parseInt(value));
                    break;
                case "SET_IMG":
                    setImg(ImageSize.getImgSizeFromCharCode(Integer.parseInt(value)));
                    break;
                case "SET_EXPO":
                    setAutoExposition(Integer.parseInt((value)));
                    break;
                default:
            }
        }
        } finally {
        // Closing the reader also closes in.
        reader.close();
        }
    }
    /**
     * Get gid of videocamera from a gid
     * Mask id of the given gid and set new index
     * @param gid source gid
     * @return gid of videocamera with idx 255
     */
    public static int getCameraGidFromGid(int gid)
    {
        // Keeps the mid of gid and replaces the index with 0xff, so every gid sharing a mid maps
        // to the same camera gid.
        int mid = IdConverter.getMIdFromGId(gid);
        return IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_VIDEO_IID);
    }

    /**
     * Get xid of videocamera from a gid
     * Mask id of the given gid and set new index
     * @param gid source gid
     * @return xid of videocamera with idx 255
     */
    public static XObjectId getCameraXidFromGid(int gid)
    {
        // Same derived gid as getCameraGidFromGid, wrapped with CameraType.
        return new XObjectId(XNetObjectType.CameraType, getCameraGidFromGid(gid));
    }

}
