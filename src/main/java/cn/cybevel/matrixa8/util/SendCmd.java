/*
 * Builds the byte frames sent to the device, all in one layout: three start bytes, a big-endian
 * length at 3-4, appId at 5-6, devHID and devLID at 7-8, the command type at 9-10, payload from
 * 11, an XOR checksum at len-5 and a four-byte trailer ending in END. getDefData or
 * getDefDanteData lays out the header and trailer, each cmd method fills its payload, and checkSum
 * runs last because it covers every other byte. getCutSendData instead splits a long array into
 * 500-byte frames of 470 payload bytes each.
 */
package cn.cybevel.matrixa8.util;

import android.text.TextUtils;

import cn.cybevel.matrixa8.bean.Device;

public class SendCmd {
    /**
     * The single instance, created lazily by getInstance; the device stored on it is seen by every
     * caller.
     */
    private static SendCmd sc;
    public static final byte MATRIX = 0x4E;//MATRIX INFO
    public static final byte DANTE_ROUT_RECALL = 0x07;//dante 输入返回数据
    public static final byte DANTE_ROUT_REC_RECALL = 0x06;//dante 录音输入返回数据
    public static final byte CUT_SUC = -0x5B;//升级成功
    public static final byte CUT_ERROR = -0x5C;//升级失败
    public static final byte END = 0x40;
    public static final byte MUTE = 0X65;
    public static final byte ACK = 0X52;//激活连接
    public static final byte GAIN_IN = 0X78;//输入增益
    public static final byte GAIN_OUT = 0X7C;//输出增益
    public static final byte START_0 = 0X01;
    public static final byte START_1 = 0X20;
    public static final byte START_2 = 0X03;
    public static final byte ALL_INFO = 0X03;//获取设备所有信息
    public static final byte CH_NAME = 0X5A;//设置通道名字
    public static final byte LOCK = -0X76;//锁
    public static final byte REC_LOCK = -0X77;//录音输出锁
    public static final byte SAVE_PRE_NAME = 0x5B;//修改预设名字
    public static final byte LOAD_DEV_PRE = 0X5C;//加载设备预设
    public static final byte PC_LOAD_PRESET = 0X5D;//手机加载预设
    public static final byte DEL_PRESET = 0X62;//删除一个预设
    public static final byte REC_PRESET_NAME = 0X61;//回应当前使用预设名字
    public static final byte CURRENT_SCENE = 0X60;//请求当前使用预设名字
    public static final byte SET_ALL_DAN_ROUT = (byte) 0xB4;//所有输入输出名字设置

    /**
     * Source of appId, devHID, devLID and channel gains for the frames; it stays null until
     * setDevice is called.
     */
    Device device;

    private SendCmd() {
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public static SendCmd getInstance() {
        if (sc == null) {
            sc = new SendCmd();
        }
        return sc;
    }

    public byte[] cmdAck() {
        // A 19-byte frame leaves payload room only at 11-13: the checksum sits at 14 and the
        // trailer at 15-18.
        byte[] data = getDefData(ACK, 19);
        return checkSum(data);
    }

    public byte[] cmdDevInfo() {
        // The length 16 goes only in byte 4, with byte 3 left zero, and the type sits in byte 10.
        // The checksum lands at index 11 (16-5) and the trailer fills 12-15, so no device is
        // needed.
        byte[] data = new byte[16];
        data[0] = START_0;
        data[1] = START_1;
        data[2] = START_2;
        data[4] = 16;
        data[5] = -1;
        data[6] = -1;
        data[7] = -1;
        data[8] = -1;
        data[10] = ALL_INFO;
        data[12] = 0xA;
        data[13] = -12;
        data[14] = -86;
        data[15] = END;
        return checkSum(data);
    }

    public byte[] cmdDanteRoutRecall() {
        byte[] data = new byte[16];
        data[0] = START_0;
        data[1] = START_1;
        data[2] = START_2;
        data[4] = 16;
        data[10] = DANTE_ROUT_RECALL;
        // Fills 5-8, the appId and device-ID slots, with -1 rather than with values from a device.
        for (int i = 5; i < 9; i++) {
            data[i] = -1;
        }
        data[12] = 0xA;
        data[13] = -12;
        data[14] = -86;
        data[15] = END;
        return checkSum(data);
    }


    public byte[] cmdRecall() {
        byte[] bytes = getDefData(CURRENT_SCENE, 19);
        bytes[11] = -1;
        bytes[12] = -1;
        bytes[13] = -1;
        bytes[14] = -1;
        return checkSum(bytes);
    }


    /**
     * gains[0..19] go to 12-31, gains[21] goes to 33 only when ch is below 12, and status[0..19]
     * go to 34-53. The arrays must be at least that long. ch is sent one-based.
     */
    public byte[] cmdMatrix(int ch, int[] status, int[] gains) {
        // 59 bytes, with the checksum at 54. Index 32 is never written and stays 0, as does 33
        // when ch is 12 or more. Example: ch = 3 goes out as 4 in byte 11.
        byte[] data = getDefData(MATRIX, 59);
        data[11] = (byte) (ch + 1);
        for (int i = 12, j = 0; i < 32; i++, j++) {
            data[i] = (byte) gains[j];
        }
        if (ch < 12) {
            data[33] = (byte) gains[21];
        }
        for (int i = 34, j = 0; i < 54; i++, j++) {
            data[i] = (byte) status[j];
        }
        return checkSum(data);
    }

    public byte[] cmdGain(int ch) {
        // Channels 0-11 count as inputs and 12-23 as outputs, and all twelve gains of ch's group
        // are sent, so ch only picks the group. Example: ch = 15 gives GAIN_OUT, and bytes 11-22
        // carry chs[12] through chs[23].
        byte type = ch < 12 ? GAIN_IN : GAIN_OUT;
        byte[] data = getDefData(type, 31);
        for (int i = 11, k = 0; i < 23; i++, k++) {
            int channel = type == GAIN_IN ? k : k + 12;
            // getChs() must hold 24 channels for an output frame; each chGain keeps only its low 8
            // bits.
            data[i] = (byte) device.getChs()[channel].chGain;
        }
        return checkSum(data);
    }


    public byte[] cmdMute(int[] nums) {
        // nums needs at least 12 entries; they fill 11-22, and the checksum sits at 26.
        byte[] data = getDefData(MUTE, 31);
        for (int i = 11, j = 0; j < 12; i++, j++) {
            data[i] = (byte) nums[j];
        }
        return checkSum(data);
    }

    public byte[] cmdDelPreset(int preset) {
        byte[] bytes = getDefData(DEL_PRESET, 20);
        // preset is zero-based here and sent one-based; the checksum lands at 15 of the 20 bytes.
        bytes[11] = (byte) (preset + 1);
        return checkSum(bytes);
    }

    public byte[] cmdLoadDevPreset(int preset) {
        byte[] bytes = getDefData(LOAD_DEV_PRE, 20);
        bytes[11] = (byte) (preset + 1);
        return checkSum(bytes);
    }

    public byte[] cmdSaveDanRout(Device device, int[] types, String[] longNames, String[] shortNames) {
        // Uses the Device passed in rather than the shared field. 408 splits into 1 and 152 for
        // length bytes 3-4. types, longNames and shortNames must each hold 8 entries.
        byte[] data = getDefData(device, SET_ALL_DAN_ROUT, 408);
        int i = 11;
        // Eight records of 49 bytes each, 11-402, ahead of the checksum at 403: the type, a 16-byte
        // block with shortNames[j], then a 32-byte block with longNames[j]. An empty or null name
        // leaves its block zero-filled.
        for (int j = 0; j < 8; j++) {
            byte[] shortBytes = new byte[16];
            byte[] longBytes = new byte[32];
            data[i++] = (byte) types[j];
            if (!TextUtils.isEmpty(shortNames[j])) {
                // getAscIIBytes returns exactly 16 or 32 bytes, so each record advances i by 49. A
                // name longer than its block throws.
                shortBytes = getAscIIBytes(shortNames[j], 0);
            }
            if (!TextUtils.isEmpty(longNames[j])) {
                longBytes = getAscIIBytes(longNames[j], 1);
            }

            for (int k = 0; k < shortBytes.length; k++) {
                data[i++] = shortBytes[k];
            }
            for (int k = 0; k < longBytes.length; k++) {
                data[i++] = longBytes[k];
            }
        }
        // checkSum writes into data itself, so ignoring its return value loses nothing.
        checkSum(data);
        return data;
    }

    public byte[] cmdLock(int islock, byte[] pwd) {
        byte[] bytes = getDefData(LOCK, 24);
        // pwd must hold at least 4 bytes.
        for (int i = 11, j = 0; i < 15; i++, j++) {
            bytes[i] = pwd[j];
        }
        bytes[15] = (byte) islock;
        return checkSum(bytes);
    }

    public byte[] cmdChName(int num, byte[] ascII) {
        byte[] bytes = getDefData(CH_NAME, 41);
        // Channels 0-11 are sent as 1-12 with group byte 0, and channels 12 and up as num - 11
        // with group byte 1; num = 14 gives 3 and 1.
        bytes[11] = (byte) (num < 12 ? num + 1 : (num - 12) + 1);
        bytes[12] = (byte) (num < 12 ? 0 : 1);
        for (int i = 13, j = 0; i < 29; i++, j++) {
            // Names shorter than 16 bytes are padded with spaces, and longer ones are cut at 16.
            if (j < ascII.length) {
                bytes[i] = ascII[j];
            } else {
                bytes[i] = ' ';
            }
        }
        return checkSum(bytes);
    }

    public byte[] cmdSavePreName(int preset, byte[] name) {
        byte[] bytes = getDefData(SAVE_PRE_NAME, 36);
        // The name is copied from index 12, padded with spaces when it is short and cut when it is
        // long.
        bytes[11] = (byte) (preset + 1);
        for (int i = 12, j = 0; i < 32; i++, j++) {
            if (j < name.length) {
                bytes[i] = name[j];
            } else {
                bytes[i] = ' ';
            }
        }
        return checkSum(bytes);
    }

    public byte[] checkSum(byte[] data) {
        int len = data.length;
        // Byte len-5 is zeroed first so that an old value there stays out of the XOR. The array is
        // changed in place and also returned.
        data[len - 5] = 0;
        byte check = 0;
        for (int i = 0; i < len; i++) {
            check = (byte) (check ^ data[i]);
        }
        data[len - 5] = check;
        return data;
    }

    public byte[] getDefData(int type, int len) {
        byte[] data = new byte[len];
        data[0] = START_0;
        data[1] = START_1;
        data[2] = START_2;
        // Example: len 408 gives 1 and 152. A negative type such as LOCK (-0x76) gives 0 in byte 9
        // and, through the cast, 0x8A in byte 10.
        data[3] = (byte) (len / 256);
        data[4] = (byte) (len % 256);
        // Reads the shared device field, so setDevice must have run first; otherwise this line
        // throws NullPointerException.
        data[5] = (byte) (device.appId / 256);
        data[6] = (byte) (device.appId % 256);
        data[7] = (byte) device.devHID;
        data[8] = (byte) device.devLID;
        data[9] = (byte) (type / 256);
        data[10] = (byte) (type % 256);
        data[len - 4] = 0xA;
        data[len - 3] = -12;
        data[len - 2] = -86;
        data[len - 1] = END;
        return data;
    }

    /**
     * Same layout as the method above, but every device value comes from dev.
     */
    public byte[] getDefData(Device dev, int type, int len) {
        byte[] data = new byte[len];
        data[0] = START_0;
        data[1] = START_1;
        data[2] = START_2;
        data[3] = (byte) (len / 256);
        data[4] = (byte) (len % 256);
        data[5] = (byte) (dev.appId / 256);
        data[6] = (byte) (dev.appId % 256);
        data[7] = (byte) dev.devHID;
        data[8] = (byte) dev.devLID;
        data[9] = (byte) (type / 256);
        data[10] = (byte) (type % 256);
        data[len - 4] = 0xA;
        data[len - 3] = -12;
        data[len - 2] = -86;
        data[len - 1] = END;
        return data;
    }

    public byte[] getCutSendData(Device device, int type, byte[] bytes, int cut) {
        // Example for 1000 bytes: cutNum is 3 and endLen is 1000 - 2 * 470 = 60, so pieces 0 and 1
        // carry 470 bytes each and piece 2 carries 60.
        int cutNum = getCutDataSum(bytes);
        int endLen = bytes.length - (cutNum - 1) * 470;
        // Each piece is a full 500-byte frame: payload at 25-494 and the checksum at 495. Unused
        // payload bytes in the last piece stay zero.
        byte[] data = getDefDanteData(type, 500, device);
        data[11] = (byte) (bytes.length / 256);
        data[12] = (byte) (bytes.length % 256);
        if (cut < cutNum - 1) {
            // 0x1 and -42 are the two length bytes of 470 (1 * 256 + 214).
            data[13] = 0x1;
            data[14] = -42;
        } else {
            data[13] = (byte) (endLen / 256);
            data[14] = (byte) (endLen % 256);
        }
        data[15] = (byte) cutNum;
        data[16] = (byte) cut;
        // Each dotted part of the IP fills one of bytes 17-20. Missing parts leave 0, and a part
        // that is not a number throws NumberFormatException.
        String[] ipTemp = device.getIp().split("\\.");
        for (int i = 17, j = 0; i < 17 + 4; i++, j++) {
            if (ipTemp.length > 0) {
                if (j < ipTemp.length) {
                    data[i] = (byte) Integer.parseInt(ipTemp[j]);
                } else {
                    data[i] = 0;
                }
            }
        }
        if (cut != (cutNum - 1)) {
            System.arraycopy(bytes, cut * 470, data, 25, 470);
            // In the first piece only, the type is written over bytes 34-35, which are payload
            // bytes 9 and 10 of that piece.
            if (cut == 0) {
                data[34] = (byte) (type / 256);
                data[35] = (byte) (type % 256);
            }
        } else {
            System.arraycopy(bytes, cut * 470, data, 25, endLen);
        }
        checkSum(data);
        return data;
    }

    byte[] getDefDanteData(int type, int len, Device device) {
        byte[] data = new byte[len];
        data[0] = START_0;
        data[1] = START_1;
        data[2] = START_2;
        data[3] = (byte) (len / 256);
        data[4] = (byte) (len % 256);
        data[5] = (byte) (device.appId / 256);
        data[6] = (byte) (device.appId % 256);
        data[7] = (byte) device.devHID;
        data[8] = (byte) device.devLID;
        data[9] = (byte) (type / 256);
        data[10] = (byte) (type % 256);
        data[len - 4] = 0xA;
        data[len - 3] = -12;
        // Differs from getDefData only here, with 85 in place of -86, and it takes the device as a
        // parameter.
        data[len - 2] = 85;
        data[len - 1] = END;
        return data;
    }

    public int getCutDataSum(byte[] bytes) {
        // Ceiling division by 470: 940 gives 2, 941 gives 3 and an empty array gives 0.
        return bytes.length % 470 > 0 ? bytes.length / 470 + 1 : bytes.length / 470;
    }

    public byte[] getAscIIBytes(String devName, int type) {
        byte[] bytes = null;
        if (type == 0) {
            bytes = new byte[16];
        } else {
            bytes = new byte[32];
        }
        VDebug.println("text lENGTH===============" + devName.length());
        for (int i = 0; i < devName.length(); i++) {
            // Each char keeps only its low 8 bits, and the bytes past the name stay 0. A name
            // longer than the block throws ArrayIndexOutOfBoundsException.
            bytes[i] = (byte) devName.charAt(i);
        }
        return bytes;
    }
}
