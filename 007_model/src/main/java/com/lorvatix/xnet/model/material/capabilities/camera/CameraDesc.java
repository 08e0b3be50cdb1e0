/*
 * Gathers what is known about one camera: its name, device path, RTSP capability, mirroring,
 * outdoor mode, brightness, contrast, auto-exposure, codecs, frame-rate choices and image formats.
 * Each part is an optional reference, set by the full constructor or by its own setter. Equality
 * compares all twelve through EqualHelp.areEquals. Four helpers scan the frame-rate and
 * image-format choices. They answer whether a rate or size is offered, matched on display text,
 * and which one is the default, matched on the default id.
 */
package com.lorvatix.xnet.model.material.capabilities.camera;

import com.lorvatix.xnet.model.enums.ImageSize;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;

/**
 * This class represents the current camera description .
 */
public class CameraDesc implements Cloneable {

    // ////////////////////////////////////
    // Statics
    // ////////////////////////////////////
    public static final int DEFAULT_FRAMERATE = 15;

    // /////////////////////////////////////////////////////////////////////////////////////////
    // Attributes
    // /////////////////////////////////////////////////////////////////////////////////////////
    private String m_cameraName = null;
    /**
     * Every part starts as null. The resolution and frame-rate helpers below call methods on the
     * image-format and frame-rate parts without a null check, so those two must be set before the
     * helpers are used.
     */
    private RTSPCapability m_rtspCap = null;
    private VerticalMiroring m_verticalMiroring = null;
    private HorizontalMiroring m_horizontalMiroring = null;
    private OutDoorMode m_outdoorMode = null;
    private Brightness m_brightness = null;
    private Contrast m_contrast = null;
    private AutoExposition m_autoExposition = null;
    private DevicePath m_devicePath = null;
    private CamCodecs m_camCodecs = null;
    private FramePSecond m_FramePSecond = null;
    private ImageFormat m_imgformat = null;
    // ////////////////////////////////////
    // Constructors.
    // ////////////////////////////////////
    /**
     * Constructor 1
     */
    public CameraDesc() {

    }

    /**
     * Constructor 2
     */
    public CameraDesc(String cameraName, RTSPCapability rtspCap,
            VerticalMiroring verticalMiroring,
            HorizontalMiroring horizontalMiroring, OutDoorMode outdoorMode,
            Brightness brightness, Contrast contrast,
            AutoExposition autoExposition, DevicePath devicePath,
            CamCodecs camCodecs, FramePSecond FramePSecond, ImageFormat imgformat) {
        // Each reference is stored as given, without copying, so the caller's objects become
        // shared with this description.
        m_cameraName = cameraName;
        m_rtspCap = rtspCap;
        m_verticalMiroring = verticalMiroring;
        m_horizontalMiroring = horizontalMiroring;
        m_outdoorMode = outdoorMode;
        m_brightness = brightness;
        m_contrast = contrast;
        m_autoExposition = autoExposition;
        m_devicePath = devicePath;
        m_camCodecs = camCodecs;
        m_FramePSecond = FramePSecond;
        m_imgformat = imgformat;
    }

    // ////////////////////////////////////
    // Public interface.
    // ////////////////////////////////////

    /**
     * Returns the camera name.
     * 
     * @return the camera name.
     */
    public String getCameraName() {
        return m_cameraName;
    }

    /**
     * Sets the camera name.
     * 
     * @param cameraName the camera name.
     */
    public void setCameraName(String cameraName) {
        m_cameraName = cameraName;
    }

    public RTSPCapability getRtsp() {
        return m_rtspCap;
    }

    public void setRtsp(RTSPCapability r) {
        m_rtspCap = r;
    }

    public VerticalMiroring getVerticalMiroring() {
        return m_verticalMiroring;
    }

    public void setVerticalMiroring(VerticalMiroring v) {
        m_verticalMiroring = v;
    }

    public HorizontalMiroring getHorizontalMiroring() {
        return m_horizontalMiroring;
    }

    public void setHorizontalMiroring(HorizontalMiroring v) {
        m_horizontalMiroring = v;
    }

    public OutDoorMode getOutDoorMode() {
        return m_outdoorMode;
    }

    public void setOutDoorMode(OutDoorMode o) {
        m_outdoorMode = o;
    }

    public Brightness getBrightness() {
        return m_brightness;
    }

    public void setBrightness(Brightness b) {
        m_brightness = b;
    }

    public Contrast getContrast() {
        return m_contrast;
    }

    public void setContrast(Contrast c) {
        m_contrast = c;
    }

    public AutoExposition getAutoExposition() {
        return m_autoExposition;
    }

    public void setAutoExposition(AutoExposition ae) {
        m_autoExposition = ae;
    }

    public CamCodecs getCamCodecs() {
        return m_camCodecs;
    }

    public void setCamCodecs(CamCodecs cc) {
        m_camCodecs = cc;
    }

    public FramePSecond getFramePSecond() {
        return m_FramePSecond;
    }

    public void setFramePSecond(FramePSecond f) {
        m_FramePSecond = f;
    }

    public ImageFormat getImageFormat() {
        return m_imgformat;
    }

    public void setImageFormat(ImageFormat f) {
        m_imgformat = f;
    }

    public DevicePath getDevicePaths() {
        return m_devicePath;
    }

    public void setDevicePaths(DevicePath dp) {
        m_devicePath = dp;
    }

    @Override
    public int hashCode() {
        // Hashes eleven of the twelve fields that equals compares, leaving out auto-exposure.
        // Equal descriptions still hash alike, because they agree on every hashed field.
        return Objects.hash(m_cameraName, m_rtspCap, m_devicePath,
                m_verticalMiroring, m_horizontalMiroring, m_outdoorMode,
                m_brightness, m_contrast, m_camCodecs, m_FramePSecond,
                m_imgformat);
    }

    @Override
    protected Object clone() {
        CameraDesc res = null;
        try {
            // A field-by-field copy that holds the same part objects as the original. Changing,
            // for example, the copy's Brightness through its getter changes the original's too.
            res = (CameraDesc) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return res;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraDesc)) {
            return false;
        }
        CameraDesc other = (CameraDesc) obj;

        if (!EqualHelp.areEquals(m_cameraName, other.m_cameraName)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_rtspCap, other.m_rtspCap)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_devicePath, other.m_devicePath)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_verticalMiroring, other.m_verticalMiroring)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_horizontalMiroring,
                other.m_horizontalMiroring)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_outdoorMode, other.m_outdoorMode)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_brightness, other.m_brightness)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_contrast, other.m_contrast)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_autoExposition, other.m_autoExposition)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_camCodecs, other.m_camCodecs)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_FramePSecond, other.m_FramePSecond)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_imgformat, other.m_imgformat)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        // Writes one line per part, each using that part's own toString or "null" when the part is
        // missing.
        sb.append("CameraDesc : ").append(m_cameraName).append(nl);
        sb.append(m_devicePath).append(nl);
        sb.append(m_rtspCap).append(nl);
        sb.append(m_verticalMiroring).append(nl);
        sb.append(m_horizontalMiroring).append(nl);
        sb.append(m_outdoorMode).append(nl);
        sb.append(m_brightness).append(nl);
        sb.append(m_contrast).append(nl);
        sb.append(m_camCodecs).append(nl);
        sb.append(m_FramePSecond).append(nl);
        sb.append(m_imgformat).append(nl);
        return sb.toString();
    }

    public boolean cameraHandlesResolution(ImageSize is) {
        ImageFormat ifmt = getImageFormat();
        // Throws NullPointerException here if no image format has been set.
        Collection<IFVal> ifVals = ifmt.getIFVals();
        for (IFVal iv : ifVals) {
            // Each offered format's display text is turned into an ImageSize and compared with the
            // request. The first match returns true, and an empty list of formats gives false.
            ImageSize curValIs = ImageSize.getImgSizeFromStr(iv
                    .getDisplayText());
            if (curValIs.equals(is)) {
                return true;
            }
        }
        return false;
    }

    public ImageSize getDefaultMageFormatAsImageSize() {
        ImageFormat ifmt = getImageFormat();
        // Picks the first format value whose id equals the format's default id. For example, a
        // default id of 2 with values whose ids are 1 and 2 picks the one with id 2.
        Optional<IFVal> oVal = ifmt.getIFVals().stream()
                .filter(ifval -> ifval.getId() == ifmt.getDefid()).findFirst();
        IFVal defVal = oVal.orElse(null);
        // When no value carries the default id, the result is null rather than an ImageSize.
        return null != defVal ? ImageSize.getImgSizeFromStr(defVal
                .getDisplayText()) : null;
    }

    public boolean cameraHandlesFrameRate(int fps) {
        FramePSecond fpsObj = getFramePSecond();
        Collection<FPSVal> fpsVals = fpsObj.getFPSVals();
        for (FPSVal fv : fpsVals) {
            // Matching is on the exact text of the rate. A request of 30 matches a display text of
            // "30" but not "30 fps" or " 30".
            if (String.valueOf(fps).equals(fv.getDisplayText())) {
                return true;
            }
        }
        return false;
    }

    public int getDefaultFrameRate() {
        FramePSecond fpsObj = getFramePSecond();
        // Finds the value whose id equals the default id, just as the default image-size lookup
        // does. A missing frame-rate part throws NullPointerException.
        Optional<FPSVal> oVal = fpsObj.getFPSVals().stream()
                .filter(fpsval -> fpsval.getId() == fpsObj.getDefid())
                .findFirst();
        FPSVal defVal = oVal.orElse(null);
        // Parses the found value's display text as the rate, so default id 2 with values {1:"15",
        // 2:"30"} gives 30. If no id matches, the result falls back to DEFAULT_FRAMERATE, which is
        // 15. Text that is not a plain integer makes Integer.parseInt throw NumberFormatException.
        return null != defVal ? Integer.parseInt(defVal.getDisplayText())
                : DEFAULT_FRAMERATE;
    }

}
