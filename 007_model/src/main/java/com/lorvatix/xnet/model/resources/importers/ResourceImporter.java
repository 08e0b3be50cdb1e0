package com.lorvatix.xnet.model.resources.importers;

import com.lorvatix.xnet.model.locale.ILocaliser;
import com.lorvatix.xnet.model.resources.ResourceContainer;
import com.lorvatix.xnet.model.resources.ResourceFileCreation;
import com.lorvatix.xnet.model.resources.ResourceHelper;
import com.lorvatix.xnet.model.resources.UploadedFile;
import com.lorvatix.xnet.model.utils.StringHelper;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Validates, converts and saves one uploaded file for the files type given by its
 * IResourceImporterInfos.
 */
public class ResourceImporter implements IResourceImporter {

    /**
     * Logger : <tt>log4j</tt>.
     */
    private static final Logger log = LogManager.getLogger(ResourceImporter.class);

    /**
     * Error message to return when internal error occured.
     */
    public static final String RESMNGT_IMPORT_INTERNAL_ERROR = "resMngt.import.error.internalError";

    /**
     * Language used for localization
     */
    private String m_lang = null;

    /**
     * Localizer used for localization.
     */
    private ILocaliser m_loc = null;

    /**
     * File type associated to the importer.
     */
    private IResourceImporterInfos m_irii = null;

    public ResourceImporter(final ILocaliser loc, final String lang,
            final IResourceImporterInfos irii) {
        super();
        m_lang = lang;
        m_loc = loc;
        m_irii = irii;
    }

    /**
     * Checks run in this order: extension, emptiness, conversion, size after conversion, then
     * save. The first failure returns with the error message set and no final file. On success the
     * error message is null and the final file is set.
     */
    @Override
    public ResourceImporterResult importFile(final UploadedFile uf, final boolean replaceExisting) {
        // We set default return value to internal error.
        String result = m_loc.getLocalised(RESMNGT_IMPORT_INTERNAL_ERROR, m_lang);
        UploadedFile currentUf = uf;
        String finalFileName = currentUf.getFilename();
        String ext = ResourceHelper.getExtensionFromFilename(finalFileName);
        // The result starts with the internal error message and the uploaded name, so early
        // returns report the name as uploaded.
        ResourceImporterResult importerResult = new ResourceImporterResult(result, finalFileName);

        // Check if it's a valid extension
        final String[] exts = m_irii.getExtensions();
        // The extension comes from the name before conversion, so a picture is checked in its
        // uploaded format, not the converted one.
        if (!ResourceHelper.isKnownExtension(ext, exts)) {
            // Builds the comma separated list of accepted extensions for the message, e.g.
            // "png,jpg".
            StringBuilder extsStr = new StringBuilder();
            for (String e: exts) {
                if (extsStr.length() > 0) {
                    extsStr.append(",");
                }
                extsStr.append(e);
            }
            result = m_loc.getLocalised("resMngt.import.error.badextension",
                    m_lang,
                    new String[]{currentUf.getFilename(), extsStr.toString()});
            importerResult.setErrorMsg(result);
            return importerResult;
        }

        // Check if file is empty
        int fileSize = currentUf.getFileSize();
        // Only an exact size of zero is rejected here; small files go on to conversion.
        if (0 == fileSize) {
            result = m_loc.getLocalised("resMngt.import.error.emptyFile",
                    m_lang, new String[]{currentUf.getFilename()});
            importerResult.setErrorMsg(result);
            return importerResult;
        }

        // Handle properly the conversion from external pictures formats if needed
        try {
            // Conversion comes first because it can change the extension to png, and
            // formatFileName must see the converted name.
            currentUf = convertFile(currentUf);
            finalFileName = formatFileName(currentUf.getFilename());
        } catch (IOException e) {
            result = m_loc.getLocalised("resMngt.import.error.convertionFailure",
                    m_lang, new String[]{currentUf.getFilename()});
            importerResult.setErrorMsg(result);
            return importerResult;
        }
        // Recompute file size, sometimes the conversion actually changes the size of the file
        fileSize = currentUf.getFileSize();
        // Check if uploaded file size is ok
        int fileSizeinKb = fileSize / 1024;
        int maxFileSize = m_irii.getMaxFileSize();
        // Integer division truncates, so with a limit of 100 a file of up to 103423 bytes still
        // passes (103423 / 1024 = 100).
        if (fileSizeinKb > maxFileSize) {
            result = m_loc.getLocalised("resMngt.import.error.FileTooBig",
                    m_lang, new String[]{currentUf.getFilename(), String.valueOf(fileSizeinKb),
                String.valueOf(maxFileSize)});
            importerResult.setErrorMsg(result);
            return importerResult;
        }

        // First try to save file, checking if a given file exists or not (status code)
        ResourceFileCreation rfc = new ResourceFileCreation(finalFileName, currentUf.getData());
        if (replaceExisting) {
            rfc.setFileExistsPolicy(ResourceFileCreation.FileAlreadyExistsPolicy.FAE_REPLACE);
        }
        // saveResourceFile sets the status on rfc that the switch reads; newFile is kept only when
        // the status is success.
        File newFile = ResourceHelper.saveResourceFile(m_irii.getFilesType(), rfc);

        switch (rfc.getStatus()) {
            case RFC_FAILURE_FILEEXISTS:
                result = m_loc.getLocalised("resMngt.import.error.FileExists", m_lang,
                        new String[]{currentUf.getFilename()});
                break;
            case RFC_FAILURE_CREATIONFAILURE:
                result = m_loc.getLocalised("resMngt.import.error.FileCreationFailure", m_lang,
                        new String[]{currentUf.getFilename()});
                break;
            case RFC_FAILURE_SAVEFAILURE:
                result = m_loc.getLocalised("resMngt.import.error.FileSaveFailure", m_lang,
                        new String[]{currentUf.getFilename()});
                break;
            case RFC_SUCCESS:
                // A null message marks success and is tested below before the file is attached.
                result = null;
                break;
            // Any status not listed is logged and reported as a save failure.
            default:
                log.error("Unhandled status: {}", rfc.getStatus());
                result = m_loc.getLocalised("resMngt.import.error.FileSaveFailure", m_lang,
                        new String[]{currentUf.getFilename()});
                break;
        }

        importerResult.setErrorMsg(result);
        // The formatted name replaces the uploaded one even when saving failed.
        importerResult.setFilename(finalFileName);
        if (null == importerResult.getErrorMsg()) {
            importerResult.setFinalFile(newFile);
        }

        return importerResult;
    }

    /**
     * Formats the filename depending on the files type of the importer.
     * @param filename filename to format
     * @return final formated filename.
     */
    private String formatFileName(String filename) {
        String finalName = filename;
        // Only audio names are rewritten; every other type keeps its name, including the png name
        // given by conversion.
        switch(m_irii.getFilesType()) {
            case FILES_AUDIO:
                // Remove spaces
                finalName = finalName.replaceAll("\\s+","_");
                // Remove accents
                finalName = StringHelper.removeAccents(finalName);
                // Replace other invalid chars
                String baseName = FilenameUtils.getBaseName(finalName);
                String extension = FilenameUtils.getExtension(finalName);
                baseName = baseName.replaceAll("[^A-Za-z0-9]", "_");
                // A name without extension still gets a trailing dot, e.g. "track" becomes
                // "track.".
                finalName = baseName + "." + extension;
                break;
            default:
                // nothing to do here
                break;
        }
        return finalName;
    }

    /**
     * Converts the uploaded file depending on the files type of the importer.
     * @param uf uploaded file
     * @return final uploaded file.
     * @throws IOException error while converting.
     */
    private UploadedFile convertFile(UploadedFile uf) throws IOException {
        UploadedFile res = uf;
        ResourceContainer.FilesType type = m_irii.getFilesType();
        // Only the three picture types are converted. The sizes are given height first: directory
        // fits in 130 by 100, logo in 60 by 120, and background is stretched to exactly 240 by
        // 320.
        switch (type) {
        case FILES_DIRECTORY:
            res = transformImage(uf, ResourceContainer.MAX_HEIGHT_IMG, ResourceContainer.MAX_WIDTH_IMG, "png", true);
            break;
        case FILES_BACKGROUND:
            res = transformImage(uf, ResourceContainer.MAX_HEIGHT_BG, ResourceContainer.MAX_WIDTH_BG, "png", false);
            break;
        case FILES_LOGO:
            res = transformImage(uf, ResourceContainer.MAX_HEIGHT_LO, ResourceContainer.MAX_WIDTH_LO, "png", true);
            break;
        // nothing to do to the other
        default:
            res = uf;
            break;
        }
        return res;
    }

    /**
     * Transform an image, changing size, format. Note that down-scaling can affect image quality.
     * @param uf uploadedFile to scale down.
     * @param newHeigth new height of the picture.
     * @param newWidth new width of the picture.
     * @param extension new extension of the file.
     * @param keepRatio keep images ratio.
     * @return UploadedFile scaled down.
     * @throws IOException error while converting.
     */
    public static UploadedFile transformImage(UploadedFile uf,
            int newHeigth, int newWidth, String extension, boolean keepRatio) throws IOException {
        BufferedImage bufferedImage = ImageIO.read(new ByteArrayInputStream(uf.getData()));
        if (null == bufferedImage) {
            throw new IOException("Unrecognised image format: " + uf.getFilename());
        }
        // resize takes width before height, the reverse of this method's parameters.
        bufferedImage = resize(bufferedImage, newWidth, newHeigth, keepRatio);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        ImageIO.write(bufferedImage, extension, bout);
        byte[] finalData = bout.toByteArray();
        // The new name keeps the base name and takes the new extension, e.g. photo.jpg becomes
        // photo.png. The size is that of the re-encoded bytes.
        return new UploadedFile(FilenameUtils.getBaseName(uf.getFilename()) + "." + extension,
                uf.getContentType(), finalData.length, finalData);
    }

    /**
     * Resize the buffered image.
     * @param img image to resize.
     * @param newW new width of the image
     * @param newH new height of the image
     * @param keepRatio keep image ratio
     * @return the resized image
     */
    public static BufferedImage resize(BufferedImage img, int newW, int newH, boolean keepRatio) {
        int finalWidth = newW, finalHeight = newH;
        // The smaller ratio makes the image fit inside the box. Example: 400x300 into width 100,
        // height 130 gives ratios 0.25 and 0.433, so 0.25 and 100x75. A ratio above 1 enlarges
        // small images.
        if (keepRatio) {
            double widthRatio = (double)newW / (double)img.getWidth();
            double heightRatio = (double)newH/(double)img.getHeight();
            double ratio = Math.min(widthRatio, heightRatio);
            // Casting truncates toward zero, so sizes are rounded down.
            finalWidth = (int)(img.getWidth() * ratio);
            finalHeight = (int)(img.getHeight() * ratio);
        }
        Image tmp = img.getScaledInstance(finalWidth, finalHeight, Image.SCALE_SMOOTH);
        // getScaledInstance returns a plain Image, so it is drawn into a new ARGB image that
        // ImageIO can write and that keeps transparency.
        BufferedImage dimg = new BufferedImage(finalWidth, finalHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = dimg.createGraphics();
        g2d.drawImage(tmp, 0, 0, null);
        // Releases the graphics context, which is not needed after drawing.
        g2d.dispose();
        return dimg;
    }

    /**
     * @return the language of the importer.
     */
    protected String getLang() {
        return m_lang;
    }

    /**
     * @return the {@link ILocaliser} of the importer.
     */
    protected ILocaliser getILocaliser() {
        return m_loc;
    }
}
