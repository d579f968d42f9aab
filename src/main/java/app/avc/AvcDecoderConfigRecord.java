package app.avc;

import com.coremedia.iso.IsoTypeReader;

import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BitReaderBuffer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the fields of an AVC decoder configuration record. The ByteBuffer constructor fills them
 * in stream order, starting at the buffer's current position.
 */
public class AvcDecoderConfigRecord {
    public int configurationVersion;
    public int avcProfileIndication;
    public int profileCompatibility;
    public int avcLevelIndication;
    public int lengthSizeMinusOne;
    public List<byte[]> sequenceParameterSets;
    public List<byte[]> pictureParameterSets;
    public boolean hasExts;
    public int chromaFormat;
    public int bitDepthLumaMinus8;
    public int bitDepthChromaMinus8;
    public List<byte[]> sequenceParameterSetExts;
    public int lengthSizeMinusOnePaddingBits;
    public int numberOfSequenceParameterSetsPaddingBits;
    public int chromaFormatPaddingBits;
    public int bitDepthLumaMinus8PaddingBits;
    public int bitDepthChromaMinus8PaddingBits;

    public AvcDecoderConfigRecord() {
        this.sequenceParameterSets = new ArrayList();
        this.pictureParameterSets = new ArrayList();
        this.hasExts = true;
        // chromaFormat 1 and zero bit depths survive only in the no-argument form. Parsing
        // replaces them, with -1 when no extension block is read.
        this.chromaFormat = 1;
        this.bitDepthLumaMinus8 = 0;
        this.bitDepthChromaMinus8 = 0;
        this.sequenceParameterSetExts = new ArrayList();
        // Padding defaults are all ones for their width: 63 fills six bits, 7 fills three and 31
        // fills five.
        this.lengthSizeMinusOnePaddingBits = 63;
        this.numberOfSequenceParameterSetsPaddingBits = 7;
        this.chromaFormatPaddingBits = 31;
        this.bitDepthLumaMinus8PaddingBits = 31;
        this.bitDepthChromaMinus8PaddingBits = 31;
    }

    /**
     * The SPS, PPS and extension lists are left out, so only scalar fields appear.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AvcDecoderConfigurationRecord{");
        builder.append("configurationVersion=");
        builder.append(this.configurationVersion);
        builder.append(", avcProfileIndication=");
        builder.append(this.avcProfileIndication);
        builder.append(", profileCompatibility=");
        builder.append(this.profileCompatibility);
        builder.append(", avcLevelIndication=");
        builder.append(this.avcLevelIndication);
        builder.append(", lengthSizeMinusOne=");
        builder.append(this.lengthSizeMinusOne);
        builder.append(", hasExts=");
        builder.append(this.hasExts);
        builder.append(", chromaFormat=");
        builder.append(this.chromaFormat);
        builder.append(", bitDepthLumaMinus8=");
        builder.append(this.bitDepthLumaMinus8);
        builder.append(", bitDepthChromaMinus8=");
        builder.append(this.bitDepthChromaMinus8);
        builder.append(", lengthSizeMinusOnePaddingBits=");
        builder.append(this.lengthSizeMinusOnePaddingBits);
        builder.append(", numberOfSequenceParameterSetsPaddingBits=");
        builder.append(this.numberOfSequenceParameterSetsPaddingBits);
        builder.append(", chromaFormatPaddingBits=");
        builder.append(this.chromaFormatPaddingBits);
        builder.append(", bitDepthLumaMinus8PaddingBits=");
        builder.append(this.bitDepthLumaMinus8PaddingBits);
        builder.append(", bitDepthChromaMinus8PaddingBits=");
        builder.append(this.bitDepthChromaMinus8PaddingBits);
        builder.append('}');
        return builder.toString();
    }

    /**
     * 从 ByteBuffer 中解析 AVC 解码配置记录
     */
    public AvcDecoderConfigRecord(ByteBuffer content) {
        this.sequenceParameterSets = new ArrayList();
        this.pictureParameterSets = new ArrayList();
        this.hasExts = true;
        this.chromaFormat = 1;
        this.bitDepthLumaMinus8 = 0;
        this.bitDepthChromaMinus8 = 0;
        this.sequenceParameterSetExts = new ArrayList();
        this.lengthSizeMinusOnePaddingBits = 63;
        this.numberOfSequenceParameterSetsPaddingBits = 7;
        this.chromaFormatPaddingBits = 31;
        this.bitDepthLumaMinus8PaddingBits = 31;
        this.bitDepthChromaMinus8PaddingBits = 31;
        // ByteBuffer.get() is signed, and adding 256 maps it to 0..255. For example, a stored 0xE4
        // reads as -28 and becomes 228. The next three bytes get the same treatment.
        this.configurationVersion = content.get();
        if (this.configurationVersion < 0) {
            this.configurationVersion += 256;
        }

        this.avcProfileIndication = content.get();
        if (this.avcProfileIndication < 0) {
            this.avcProfileIndication += 256;
        }

        this.profileCompatibility = content.get();
        if (this.profileCompatibility < 0) {
            this.profileCompatibility += 256;
        }

        this.avcLevelIndication = content.get();
        if (this.avcLevelIndication < 0) {
            this.avcLevelIndication += 256;
        }

        BitReaderBuffer bb2 = new BitReaderBuffer(content);
        // These four widths total 16 (6+2 and 3+5).
        this.lengthSizeMinusOnePaddingBits = bb2.readBits(6);
        this.lengthSizeMinusOne = bb2.readBits(2);
        this.numberOfSequenceParameterSetsPaddingBits = bb2.readBits(3);
        int numOfSequenceParameterSets = bb2.readBits(5);

        int bytes;
        byte[] readBuf;
        for(bytes = 0; bytes < numOfSequenceParameterSets; ++bytes) {
            readBuf = new byte[IsoTypeReader.readUInt16(content)];
            // Throws BufferUnderflowException if fewer bytes remain than the length just read.
            content.get(readBuf);
            this.sequenceParameterSets.add(readBuf);
        }

        // The picture set count is a full unsigned byte (0..255), so it gets the same +256
        // correction.
        bytes = content.get();
        long numOfPictureParameterSets = bytes < 0 ? (long)(bytes + 256) : (long)bytes;

        for(int i = 0; (long)i < numOfPictureParameterSets; ++i) {
            readBuf = new byte[IsoTypeReader.readUInt16(content)];
            content.get(readBuf);
            this.pictureParameterSets.add(readBuf);
        }

        // The extension fields need at least 4 bytes: three packed bytes (6+2, 5+3, 5+3 bits) plus
        // a count byte. A shorter tail skips them.
        if (content.remaining() < 4) {
            this.hasExts = false;
        }

        // Only profiles 100, 110, 122 and 144 carry the extension block. Other profiles fall to
        // the -1 branch even when bytes remain.
        if (this.hasExts && (this.avcProfileIndication == 100 || this.avcProfileIndication == 110 || this.avcProfileIndication == 122 || this.avcProfileIndication == 144)) {
            bb2 = new BitReaderBuffer(content);
            this.chromaFormatPaddingBits = bb2.readBits(6);
            this.chromaFormat = bb2.readBits(2);
            this.bitDepthLumaMinus8PaddingBits = bb2.readBits(5);
            this.bitDepthLumaMinus8 = bb2.readBits(3);
            this.bitDepthChromaMinus8PaddingBits = bb2.readBits(5);
            this.bitDepthChromaMinus8 = bb2.readBits(3);
            bytes = content.get();
            long numberOfSequenceParameterSetExt = bytes < 0 ? (long)(bytes + 256) : (long)bytes;

            for(int i = 0; (long)i < numberOfSequenceParameterSetExt; ++i) {
                byte[] sequenceParameterSetExtN = new byte[IsoTypeReader.readUInt16(content)];
                content.get(sequenceParameterSetExtN);
                this.sequenceParameterSetExts.add(sequenceParameterSetExtN);
            }
        } else {
            // -1 marks chroma format and bit depths as absent, and sequenceParameterSetExts stays
            // empty.
            this.chromaFormat = -1;
            this.bitDepthLumaMinus8 = -1;
            this.bitDepthChromaMinus8 = -1;
        }

    }
}
