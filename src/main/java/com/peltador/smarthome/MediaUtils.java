/*
 * Turns raw key-frame and ADTS buffers into MediaCodec-ready formats. Java-side scans split an
 * Annex B key frame at 4-byte start codes: getVFormat and getStreamSettings pull out the SPS and
 * PPS that precede an H.264 IDR slice, and getSpsFromKeyframe returns a bare SPS for H.264 or
 * H.265. Width and height come from the native getWHFromSps. getAFormat reads a 7-byte ADTS header
 * natively, and createAFormat builds the AAC format with its csd-0.
 */
package com.peltador.smarthome;

import android.media.MediaFormat;

import com.symelio.mkiot.utils.logger.KLog;
import com.peltador.smarthome.decoder.VideoPacket;
import com.peltador.smarthome.mp4.AACUtils;
import com.peltador.smarthome.mp4.AudioInfoBean;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * JNI entry points in the native library "peltador", loaded once when the class initializes, plus
 * helpers that parse Annex B H.264/H.265 buffers.
 */
public class MediaUtils {
    static {
        System.loadLibrary("peltador");
    }

    /**
     * Prefix for log lines of the SPS extraction path.
     */
    public static final String FLAG_MP4V2="FLAG_MP4V2";
    public native void createMp4JNI(String filename);
    public native void closeMp4JNI();
    public native void setVideoParameters(int width, int height, int fps, int bit);
    public native void setAudioParameters(int sampleRate, int channelCount);
    public native void writeVideoJNI(byte[] data, int length);
    public native void writeAudioJNI(byte[] data, int length);
    public native int saveMp4V5JNI(String inputAudioPath,String inputVideoPath,String outputPath,OnSaveMp4Listener c, double futureFps);
    public native static AudioInfoBean jniAdts(byte[] srcBuffer, int bufferLen);
    public native int getWHFromSps(byte[] spsBuffer, int spsBufferLen);
    public native int getWHFromSpsByType(byte[] spsBuffer, int spsBufferLen, int type, OnVideoParameter callback);

    /**
     * Static variant of getVFormat's scan that returns the raw SPS and PPS, start codes kept,
     * instead of a MediaFormat. The buffer must start with a 4-byte start code followed by an SPS
     * header; otherwise the method returns null.
     */
    public static VideoPacket.StreamSettings getStreamSettings(byte[] keyFrameData){
        boolean isContain=false;
        int i_index=-1; int pos_end=0;
        int sps_index=0;    int pps_index=0;
        int i=0;
        try {
            if(keyFrameData[0] == 0x00 && keyFrameData[1] == 0x00
                    && keyFrameData[2] == 0x00 && keyFrameData[3] == 0x01
                    && (keyFrameData[4] & 0x1F) == 7){
                // The scan has no end bound: if no IDR slice (type 5) is found, indexing past the
                // array throws, the catch below logs it and null is returned.
                while (true){
                    if((keyFrameData[i] == 0x00) && (keyFrameData[i+1] == 0x00)
                            && (keyFrameData[i+2] == 0x00) && (keyFrameData[i+3] == 0x01)){
                        if((keyFrameData[i+4] & 0x1F) == 7){
                            sps_index = i;
                            // Skipping the 4 start-code bytes, plus the i++ below, resumes the
                            // search just after the NAL header byte.
                            i = i + 4;
                        }else if((keyFrameData[i+4] & 0x1F) == 8){
                            pps_index = i;
                            i = i + 4;
                        }else if((keyFrameData[i+4] & 0x1F) == 5){
                            // If the PPS runs straight into the IDR, the IDR start becomes the PPS
                            // end.
                            if(pos_end==0)pos_end=i;
                            i_index=i;
                            isContain=true;
                            break;
                        }else{
                            // Any other NAL type marks where the PPS stops, so an SEI between the
                            // PPS and the IDR is left out; the last such index before the IDR
                            // wins.
                            pos_end=i;
                        }
                    }
                    i++;
                }

                if(isContain){
                    // Each slice spans from its start code to the next boundary; for example, an
                    // SPS at 0 and a PPS at 14 give a 14-byte SPS.
                    byte[] sps=new byte[pps_index-sps_index];
                    byte[] pps=new byte[pos_end-pps_index];
                    byte[] i_keyframe=new byte[keyFrameData.length-i_index];

                    System.arraycopy(keyFrameData,sps_index,sps,0,sps.length);
                    System.arraycopy(keyFrameData,pps_index,pps,0,pps.length);
                    System.arraycopy(keyFrameData,i_index,i_keyframe,0,i_keyframe.length);

                    ByteBuffer sps_bb = ByteBuffer.wrap(sps,0,sps.length);
                    ByteBuffer pps_bb = ByteBuffer.wrap(pps,0,pps.length);

                    VideoPacket.StreamSettings streamSettings=new VideoPacket.StreamSettings();
                    streamSettings.sps  = sps_bb;
                    streamSettings.pps  = pps_bb;

                    KLog.i("i-frame sps:" + Arrays.toString(streamSettings.sps.array()));
                    KLog.i("i-frame pps:" + Arrays.toString(streamSettings.pps.array()));
                    return streamSettings;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            KLog.e("i-frame e:"+e.toString());
        }
        return null;
    }

    //根据I帧建立videoMediaFormat
    public MediaFormat getVFormat(byte[] keyFrameData){
        // Returns an AVC MediaFormat with csd-0 holding the SPS and csd-1 the PPS, both with their
        // start codes. It returns null when the buffer does not start with an SPS or no IDR slice
        // follows. Unlike getStreamSettings, the loop stops at the end of the array.
        MediaFormat vFormat=null;
        boolean isContain=false;
        int i_index=-1; int pos_end=0;
        int sps_index=0;    int pps_index=0;
        int i=0;

        if(keyFrameData != null && keyFrameData.length > 4
                && keyFrameData[0] == 0x00 && keyFrameData[1] == 0x00
                && keyFrameData[2] == 0x00 && keyFrameData[3] == 0x01
                && (keyFrameData[4] & 0x1F) == 7){
            KLog.i("abcd","buffer length ="+keyFrameData.length);
            // The i + 4 bound keeps the header byte read at i+4 in range.
            while (i + 4 < keyFrameData.length){
                if((keyFrameData[i] == 0x00) && (keyFrameData[i+1] == 0x00)
                        && (keyFrameData[i+2] == 0x00) && (keyFrameData[i+3] == 0x01)){
                    if((keyFrameData[i+4] & 0x1F) == 7){
                        KLog.i("abcd","search spsIndex="+i);
                        sps_index=i; i=i+4;
                    }else if((keyFrameData[i+4] & 0x1F) == 8){
                        KLog.i("abcd","search ppsIndex="+i);
                        pps_index=i; i=i+4;
                    }else if((keyFrameData[i+4] & 0x1F) == 5){
                        KLog.i("abcd","search i_index="+i);
                        if(pos_end==0)pos_end=i;
                        i_index=i;
                        isContain=true;
                        break;
                    }else{
                        KLog.i("abcd","search pos_end="+i);
                        pos_end=i;
                    }
                    KLog.i("abcd","search i="+i);
                }
                i++;
            }

            // Each length must exceed the 4-byte start code, which also rejects a PPS found before
            // the SPS or a boundary found before the PPS; such buffers yield null.
            if(isContain && pps_index - sps_index > 4 && pos_end - pps_index > 4){
                byte[] sps=new byte[pps_index-sps_index];
                byte[] pps=new byte[pos_end-pps_index];
                byte[] i_keyframe=new byte[keyFrameData.length-i_index];

                System.arraycopy(keyFrameData,sps_index,sps,0,sps.length);
                System.arraycopy(keyFrameData,pps_index,pps,0,pps.length);
                System.arraycopy(keyFrameData,i_index,i_keyframe,0,i_keyframe.length);

                // The native parser gets the SPS without its start code, beginning at the NAL
                // header byte.
                byte[] sps_value = new byte[sps.length - 4];
                System.arraycopy(sps,4,sps_value,0,sps_value.length);

                KLog.i("abcd", "search sps_value="+Arrays.toString(sps_value));

                int width=0,height=0;
                int jniWidthAndHeight = getWHFromSps(sps_value, sps_value.length);
                if(jniWidthAndHeight==0){
                    KLog.d("abcd", "abcd jniWidthAndHeight 0 ret = "+jniWidthAndHeight);
                }

                // The native result packs width in bits 12 to 23 and height in bits 0 to 11, and
                // it is used only when a bit of the 0xaa000000 mask is set. For example,
                // 0xAA780438 gives width 0x780 = 1920 and height 0x438 = 1080. Otherwise the
                // format is created as 0 by 0.
                if((jniWidthAndHeight & 0xaa000000) !=0) {
                    width =( jniWidthAndHeight & 0x00fff000)>> 12;
                    height = (jniWidthAndHeight & 0x00000fff);
                    KLog.d("abcd", "abcd jniWidthAndHeight mPanoWidth = "+width+", mPanoHeight="+height);
                }

                vFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC,width,height);
                KLog.i("abcd", "abcd 111 vFormat ="+vFormat);
                if(vFormat!=null){
                    if((sps[4]&0x1F) == 7){
                        KLog.i("abcd", "search sps="+Arrays.toString(sps));
                        vFormat.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
                    }
                    if((pps[4]&0x1F) == 8){
                        KLog.i("abcd", "search pps="+Arrays.toString(pps));
                        vFormat.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
                    }
                }
            }
        }
        return vFormat;
    }

    /**
     * Builds the AAC format from the first 7 bytes of srcBuffer, the fixed ADTS header without
     * CRC; srcBuffer must hold at least 7 bytes or arraycopy throws.
     */
    public static MediaFormat getAFormat(byte[] srcBuffer){
        // Adts
        byte[] adts = new byte[7];
        System.arraycopy(srcBuffer, 0, adts, 0, 7);

        // AudioInfoBean
        AudioInfoBean audioInfoBean = MediaUtils.jniAdts(adts, 7);
        KLog.i("abcd AAC_deal srcBuffer ="+Arrays.toString(srcBuffer));
        KLog.i("abcd AAC_deal adts ="+Arrays.toString(adts));
        KLog.i("abcd AAC_deal audioInfoBean ="+audioInfoBean.toString());

        // AudioFormat
        MediaFormat audioFormat = createAFormat(audioInfoBean);
        return audioFormat;
    }

    public static MediaFormat createAFormat(AudioInfoBean audioInfoBean){

        // 1.2.1 AudioFormat
        MediaFormat audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, audioInfoBean.getFrequency(), audioInfoBean.getChannels());

        // 1.2.2 profile 编码规格
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, audioInfoBean.getProfile());

        // 1.2.2 bitrate 指定比特率bps
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, audioInfoBean.getFrequency());

        // Marks the input frames as carrying ADTS headers, so the decoder handles each frame's
        // header itself.
        audioFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1);

        // 1.2.2 max-bitrate 指定最大比特率
        audioFormat.setInteger("max-bitrate", audioInfoBean.getFrequency());


        // 由于音频参数里面的0、1参数要根据adts参数得到，所以需要在关联的时候进行填充（相当于自己实现 getAudioFormat() 方法）
        // 1.2.3 csd-0
        byte[] csd0 = AACUtils.getAdtsCsd0(audioInfoBean.getProfile(), audioInfoBean.getFrequency(), audioInfoBean.getChannels());
        KLog.i("abcd AAC_deal csd0 ="+Arrays.toString(csd0));
        // csd-0 is derived from the same profile, rate and channel values taken from the header.
        audioFormat.setByteBuffer("csd-0", ByteBuffer.wrap(csd0));
        KLog.i("abcd AAC_deal audioFormat ="+audioFormat.toString());
        return audioFormat;
    }

    //获取SPS
    public byte[] getSpsFromKeyframe(byte[] keyFrameData, int videoType){
        // Returns the SPS payload, start code removed, of the first SPS NAL found, or null. A NAL
        // is examined only when the next start code is reached, as the bytes from flag_begin up to
        // it, so a final NAL with no start code after it is never checked. videoType 2 selects
        // H.265; any other value selects H.264.
        int flag_begin=-1;
        int i=0;
        byte[] spsBuffer = null;
        do{
            // The i + 3 bound keeps the 4-byte start-code test inside the array.
            if(i + 3 < keyFrameData.length
                    && keyFrameData[i] == 0x00 && keyFrameData[i+1] == 0x00
                    && keyFrameData[i+2] == 0x00 && keyFrameData[i+3] == 0x01 ){

                if (flag_begin != -1 && i > flag_begin) {
                    int len = i - flag_begin;
                    byte[] data = new byte[len];
                    System.arraycopy(keyFrameData, flag_begin, data, 0, data.length);
                    if(videoType == 2) {
                        //h265
                        int hevcType=(keyFrameData[flag_begin + 4] & 0x7E) >> 1;
                        if(hevcType == 33){
                            spsBuffer = getSpsBuffer(data);
                            break;
                        }
                        KLog.i(FLAG_MP4V2+" hevc h265 flagBegin = "+flag_begin+", index = "+i+", h265 flag = "+((keyFrameData[flag_begin + 4] & 0x7E) >> 1));
                    }else {
                        // H.264 keeps the type in the low 5 bits, and 7 is the SPS; for example,
                        // 0x67 & 0x1F = 7.
                        int type = keyFrameData[flag_begin + 4] & 0x1F;
                        if (type == 7) {
                            spsBuffer = getSpsBuffer(data);
                            break;
                        }
                        KLog.i(FLAG_MP4V2+" avc h264 flagBegin = " + flag_begin + ", index = " + i + ", h264 flag = " + (keyFrameData[flag_begin + 4] & 0x1F));
                    }
                }
                // The current start code becomes the beginning of the next candidate NAL.
                flag_begin = i;
            }
            i++;
        }while(i<keyFrameData.length);
        if(spsBuffer==null)KLog.e(FLAG_MP4V2+" afaf index = "+i+", len = "+keyFrameData.length);
        return spsBuffer;
    }

    /**
     * Drops the 4-byte start code, leaving the NAL header and payload.
     */
    private byte[] getSpsBuffer(byte[] data) {
        byte[] sps = new byte[data.length - 4];
        System.arraycopy(data,4,sps,0,sps.length);
        KLog.i(FLAG_MP4V2+" onVideoParameter frame="+Arrays.toString(data));
        KLog.i(FLAG_MP4V2+" onVideoParameter sps_value="+Arrays.toString(sps));
        return sps;
    }

    public interface OnSaveMp4Listener {
        void onResult(int result);
    }

    public interface OnVideoParameter {
        void onVideoParameter(int width, int height, int fps);
    }

    /**
     * 判断是否为 ADTS 音频头
     *
     * @param head
     * @return false：不是ADTS头
     * true ：ADTS头
     */
    public static boolean isAdts(byte[] head){
        // syncword 0xFFF, layer 00; profile 01; sampling frequency index 4 or 11
        return head[0] == (byte) 0xFF
                && (head[1] == (byte) 0xF1 || head[1] == (byte) 0xF0)
                && (head[2] >> 6) == 1
                && (((head[2] >> 2) & 0x0F) == 4 || ((head[2] >> 2) & 0x0F) == 11);
    }

    /**
     * Returns the 8 bits of b, most significant first; for example, 0x50 gives "01010000". The
     * leading empty string makes + concatenate instead of adding the bytes as numbers.
     */
    public static String byteToBit(byte b) {
        return   ""+(byte)((b >> 7) & 0x1) +
                (byte)((b >> 6) & 0x1) +
                (byte)((b >> 5) & 0x1) +
                (byte)((b >> 4) & 0x1) +
                (byte)((b >> 3) & 0x1) +
                (byte)((b >> 2) & 0x1) +
                (byte)((b >> 1) & 0x1) +
                (byte)((b >> 0) & 0x1);
    }

}
