/*
 * Reads an audio file's header through the Java Sound AudioSystem and stores the name of its
 * encoding on the given GeneralFileInfo. Any exception is caught and logged, so the caller never
 * sees a failure.
 */
package com.lorvatix.xnet.model.resources.extractors;

import com.lorvatix.xnet.model.GeneralFileInfo;
import com.lorvatix.xnet.model.resources.AdditionnalInfoExtractor;
import com.lorvatix.xnet.model.resources.ResourceHelper;

import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

import org.apache.logging.log4j.Logger;

/**
 * {@link AdditionnalInfoExtractor} to extract the encoding string for audio files.
 */
public class AudioEncodingExtractor implements AdditionnalInfoExtractor {

    /**
     * Logger : <tt>log4j</tt>.
     */
    public static final Logger log = ResourceHelper.log;

    @Override
    public void extractInfo(File f, GeneralFileInfo gfi) {
        try {
            // getAudioFileFormat throws UnsupportedAudioFileException when no installed provider
            // recognises the format, and IOException on read errors; both land in the catch below.
            AudioFileFormat aff = AudioSystem.getAudioFileFormat(f);
            AudioFormat af = aff.getFormat();
            AudioFormat.Encoding e = af.getEncoding();
            gfi.setEncoding(e.toString());
        }
        catch (Exception e) {
            log.error("AudioEncodingExtractor: failed to get encoding from file {}", f.getAbsoluteFile());
        }
    }
}
