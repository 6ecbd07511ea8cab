/*
 * Builds byte-array command packets for a device protocol. Each cmd method allocates a zeroed
 * array of the full packet length, writes its payload from index 11 on, then passes the array to
 * getDefData. getDefData stamps an 11-byte header (start bytes, two-byte length, app and local
 * ids, two-byte command code) and a five-byte tail (an XOR checksum followed by four fixed bytes).
 * The tail is placed relative to the array's end, so the fixed array sizes leave room for 11
 * header bytes, the payload and 5 tail bytes; a one-byte payload gives 17. The payload has to be
 * written before getDefData runs, since the checksum covers it; no builder keeps state between
 * calls.
 */
package cn.cybevel.matrixa8.connect;

/**
 * Every builder returns a fresh array on each call; getDefData fills and returns the same array it
 * was given, so nothing is reused across packets.
 */
public class SendCommand 
{
	/**
	 * APP_ID_1 and APP_ID_2 go to bytes 5 and 6 of every packet, from both getDefData and
	 * getDefData2.
	 */
	public static final byte APP_ID_1 						= 0;
	public static final byte APP_ID_2 						= 50;
	/**
	 * LOCAL_ID_1 and LOCAL_ID_2 fill bytes 7 and 8, but only in getDefData; getDefData2 leaves
	 * those bytes as the caller set them.
	 */
	public static final byte LOCAL_ID_1              		= 0;
	public static final byte LOCAL_ID_2              		= 1;
	public static final byte SNAKE_APP_ID_1              	= 0;
	public static final byte SNAKE_APP_ID_2              	= 43;
	public static final byte SNAKE_LOCAL_ID_1              	= 0;
	public static final byte SNAKE_LOCAL_ID_2              	= 43;
	public static final byte Def_Bit_1             			= 9;
	public static final byte Def_Bit_2             			= 108;
	/**
	 * Def_Bit_AA is the byte 0xAA held as a signed Java byte and is written second to last by
	 * getDefData; Def_Bit_55 (0x55) takes that slot in getDefData2.
	 */
	public static final byte Def_Bit_AA             		= -86;
	public static final byte Def_Bit_55             		= 85;
	/**
	 * The three Start_Bit values are the first three bytes of every packet built by getDefData and
	 * getDefData2.
	 */
	public static final byte Start_Bit_0             		= 1;
	public static final byte Start_Bit_1             		= 32;
	public static final byte Start_Bit_2             		= 3;
	/**
	 * Stop_Bit_0 (0x40) is the last byte of every packet from either builder.
	 */
	public static final byte Stop_Bit_0             		= 64;
	/**
	 * Matches the header size: the header spans indices 0 to 10, so every payload begins at index
	 * 11.
	 */
	public static final byte Packet_Length            		= 11;
	//ACK Type Value
	public static final byte ACK_TYPE						= 75;
	//BUSY Type Value
	public static final byte BUSY_TYPE						= -95;
	//PATCH Type Value
	public static final byte PATCH_INS_TYPE					= 74;			
	/**
	 * Sent by cmdPatch; PATCH_INS_TYPE just above is sent by cmdPatchIns.
	 */
	public static final byte PATCH_TYPE					    = 79;	
	//RECALL Type Value
	public static final byte RECALL_TYPE					= 76;
	//SYNCPG Type Value
	public static final byte SYNC_PAGE_TYPE					= 81;
    /**
     * Negative constants here are command codes of 0x80 or more stored in a signed byte; -66 is
     * 0xBE. getDefData still turns them into a zero high byte and the original byte at index 10.
     */
    public static final byte BUS_ALL_PRE						= -66;

	
	//앰프설정
	public static final byte AMP_INPUT_GAIN = 38;
	//48V 파라메터
	public static final byte V48_TYPE = 5;
	//위상 파라매터
	public static final byte PHASE_TYPE = 2;
	//OSC버튼
	public static final byte OSC_BTN = 84;
	//OSC 레벨
	public static final byte OSC_LEVEL = 85;
	//타임딜레이
	public static final byte DELAY_TIME_TYPE = 0x3;
	//딜레이 온오프
	public static final byte DELAY_ON_OFF_TYPE = 0x4;
	//패닝
	public static final byte PAN_TYPE = 0x6;
	//음소거
	public static final byte MUTE_TYPE = 32+2;
	//솔로
	public static final byte SOLO_TYPE = 32+3;
	//메인라우팅 온오프
	public static final byte MAIN_ASS_TYPE = 0x7;
	//채널이름
	public static final byte CH_NAME_TYPE = 56;
	//CH P+P
	public static final byte COPY_TYPE = -67;
	
	//DEVICE NAME CHANGE
	public static final byte CHANGE_DEV_NAME = 55;
	/**
	 * Command code for cmdChSel.
	 */
	public static final byte CHANNEL_SELECT_TYPE = 82;

	/**
	 * The bus-send codes 27 to 29 belong to cmdBusSendGain, cmdBusSendAssign and cmdBusSendPost,
	 * in that order.
	 */
	public static final byte BUS_SEND_GAIN = 27;
	public static final byte BUS_SEND_ASSIGN = 28;
	public static final byte BUS_SEND_POST = 29;
	/**
	 * DIGITAL_ON_OFF (127) and DIGITAL_GAIN (-127, the byte 0x81) are the codes used by
	 * cmdDigOnOff and cmdDigGain.
	 */
	public static final byte DIGITAL_ON_OFF = 127;
	public static final byte DIGITAL_GAIN = -127;
	public static final byte AUTO_MIX_CLEAR = 126;
	public static final byte SAMPLE_RATE = 89;
	public static final byte DCA_SOLO = -65;
	public static final byte GEQ_FLAT = -93;
	public static final byte REV_ON_OFF = 44;
	public static final byte FX_TYPE		  	= 43;
	public static final byte FBC_ON_OFF = 40;
	public static final byte FBC_PARAM = 41;
	public static final byte REMOTE_CTRL = 115;
	public static final byte GEQ_GAIN = 45;
	public static final byte GEQ_ON_OFF = 46;
	public static final byte GATE_THRESH_TYPE = 10;
	public static final byte COMP_THRESH_TYPE = 13;
	public static final byte GATE_ATTACK_TYPE = 11;
	public static final byte COMP_ATTACK_TYPE = 14;
	public static final byte COMP_RATIO_TYPE = 16;
	public static final byte GATE_RELEASE_TYPE = 12;
	public static final byte COMP_RELEASE_TYPE = 15;
	/**
	 * The hex literals are 18 and 17, so these codes continue the run after COMP_RELEASE_TYPE (15)
	 * and COMP_RATIO_TYPE (16).
	 */
	public static final byte COMP_DEPTH_TYPE = 0x12;
	public static final byte COMP_GAIN_TYPE = 0x11;
	public static final byte CH_GAIN_TYPE = 33;
	public static final byte INS_PRE_POST_TYPE = 8;
	public static final byte DYN_ON_OFF_TYPE = 39;
	public static final byte INS_ON_OFF_TYPE = 9;
	public static final byte METER_TYPE = 57;
	public static final byte DYN_METER_TYPE = 58;
	public static final byte LINK_TYPE = 36;
	//GATE/COMP LIMITER
	public static final byte LIMITER_ON_OFF_TYPE = 19;
	//EQ
	public static final byte EQ_FREQ_TYPE = 20;
	/**
	 * EQ codes 20 to 23 go with cmdEqFreq, cmdEqQFactor, cmdEqGain and cmdEqOnOff.
	 */
	public static final byte EQ_Q_FACTOR_TYPE = 21;
	public static final byte EQ_GAIN_TYPE = 22;
	public static final byte EQ_ON_OFF_TYPE = 23;
	
	//EQ FLAT
	public static final byte EQ_FLAT_TYPE = 42;
	
	/**
	 * Codes 51 to 53 serve cmdGroupMuteActive, cmdGroupMute and cmdMuteGroupName.
	 */
	public static final byte GROUP_MUTE_ACTIVE	= 51;
	public static final byte GROUP_MUTE		  	= 52;
	public static final byte MUTE_GROUP_NAME_TYPE	= 53;
	
	//DCA참그룹,GROUP 파라미터
	public static final byte DCA_PARAM_TYPE		= 65;
	/**
	 * DCA_GROUP (64) is sent by cmdDcaGroup and DCA_PARAM_TYPE (65) by cmdDcaParam.
	 */
	public static final byte DCA_GROUP		= 64;
	
	//PRESET
	public static final byte USER_LAY_SET = 80;
	public static final byte LOAD_PRESET       = 61;
	public static final byte SAVE_PRESET_TYPE = 59;
	public static final byte PRESET_ALL_DATA		= 63;
	/**
	 * The negative codes from here to CTRL_MONITOR_GAIN range from -108 to -96, which are the
	 * unsigned bytes 0x94 to 0xA0.
	 */
	public static final byte REC_CH_GAIN_TYPE      = -108;
	public static final byte CTRL_SOLO_CH      	   = -106;
	public static final byte CTRL_SOLO_MIX         = -104;
	public static final byte CTRL_SOLO_PFL         = -105;
	public static final byte CTRL_SOLO_CLEAR       = -99;
	public static final byte CTRL_TALK_DIM         = -100;
	public static final byte CTRL_TALK_DIM_ON_OFF  = -102;
	public static final byte CTRL_RIGHT_TALK_ON_OFF = -101;
	public static final byte CTRL_MONITOR_GAIN     = -96;
	public static final byte PEAK_HOLD     		   = 91;    
	public static final byte AUTO_MIX_BTN_TYPE = 125;
	public static final byte DEF_SET_TYPE		   = 93;
	public static final byte USER_KEY_SHORT_CUT		   = -64;
	public static final byte SYS_AUTO_CH_SELECT 	= 94;
	public static final byte SYS_AUTO_RETURN    	= 95;
	public static final byte SYS_DEF_PAGE       	= 96;
	public static final byte SYS_DELAY_UNIT     	= 97;
	public static final byte SYS_LINK_MODE      	= 98;
	public static final byte SYS_REMOTE_SYN     	= 99;
	public static final byte SYS_LCD_BACK_LIGHT = 100;
	/**
	 * 0x6C is 108 and 0x78 is 120; they are the codes for cmdUserSetup and cmdAudioSetup.
	 */
	public static final byte SYS_USER_SETUP = 0x6C;
	public static final byte SYS_AUDIO_SETUP = 0x78;
	
	/**
	 * The signed byte -112 is 0x90; it is the code for cmdSysUserKeys.
	 */
	public static final byte SYS_USER_KEYS = -112;	

	
	/**
	 * The shared instance returned by getInstance. The class has no other changing field, so every
	 * caller gets the same stateless builder.
	 */
	private static SendCommand sc = null;
	
	/**
	 * Private, so instances come only from getInstance.
	 */
	private SendCommand()
	{}
	
	public static SendCommand getInstance()
	{
		// The instance is created on the first call; every later call returns that same object.
		if(sc == null)
			sc = new SendCommand();
		
		return sc;
	}        
	
    // ACK Command
    public byte[] cmdAck()
    {
    	// 18 bytes leave indices 11 and 12 zero between the header and the checksum at 13. 0x4b is
    	// 75, the same value as ACK_TYPE.
    	byte[] data = new byte[18];
    	data = getDefData(data, 0x4b, 18);
    	
    	return data;
    }
    
    // RECALL Command
    public byte[] cmdRecall()
    {
    	// 16 bytes carry no payload: the checksum lands at 11, right after the header, and the
    	// fixed tail fills 12 to 15. 0x4c equals RECALL_TYPE.
    	byte[] data = new byte[16];
    	data = getDefData(data, 0x4c, 16);
    	return data;
    }
    
	//SYNPG 방향,PAGE,번호
	public byte[] cmdSynPage(int synData1, int pageData, int pageNo)
	{
		// 20 bytes hold three payload bytes at 11 to 13; index 14 stays zero and the checksum is
		// at 15. 0x51 equals SYNC_PAGE_TYPE.
		int pgLn = 20;
		byte[] data = new byte[pgLn];
		// The casts keep only the low 8 bits of each int, so 300 would be sent as 44.
		data[11] = (byte)synData1;
		data[12] = (byte)pageData;
		data[13] = (byte)pageNo;
		
     	data = getDefData(data, 0x51, pgLn);
     	
     	return data;
	}
	
	//App->Main Load Preset Command
	public byte[] cmdLoadPreset(int isLastPreset, int presetIndex)
	{
		// 18 bytes: isLastPreset at 11, presetIndex at 12, checksum at 13 and tail at 14 to 17.
		// The other 18-byte builders below use the same two-byte payload layout.
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		data[11] = (byte)isLastPreset;
		data[12] = (byte)presetIndex;
		
		data = getDefData(data, LOAD_PRESET, pgLn);
		
		return data;
	}
	
	//App->Main Def Set Command
	public byte[] cmdDefSet(int setType)
	{
		// A 17-byte packet has one payload byte at 11, the checksum at 12 and the tail at 13 to
		// 16; the single-argument builders below use this size.
		int pgLn = 17;
		byte[] data = new byte[pgLn];
		data[11] = (byte)setType;
		data = getDefData(data, DEF_SET_TYPE, pgLn);
		
		return data;
	}
	
	//App->Main Bus All Mode Command
	public byte[] cmdBusAllMode(int onOffAll, int bus, int mode)
	{
		// 19 bytes fit three payload bytes, with the checksum at 14.
		int pgLn = 19;
		byte[] data = new byte[pgLn];
		data[11] = (byte)onOffAll;
		data[12] = (byte)bus;
		data[13] = (byte)mode;
		
		data = getDefData(data, BUS_ALL_PRE, pgLn);
		
		return data;
	}
	
	//	App->Main FBC On Off Command
	public byte[] cmdFbcOnOff(int channel, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)channel;
		data[12] = (byte)onOff;
		
		data = getDefData(data, FBC_ON_OFF, pgLn);
		
		return data;
	}
	
	
	//	App->Main REMOTE 전송 On Off Command
	public byte[] cmdRemoteCtrl(int remoteOnOff)
	{
		int pgLn = 17;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)remoteOnOff;
		
		data = getDefData(data, REMOTE_CTRL, pgLn);
		
		return data;
	}
	
	
	//	App->Main Geq Value Command
	public byte[] cmdGeqValue(int EqNum, int channel, int value)
	{
		int pgLn = 19;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)EqNum;
		data[12] = (byte)channel;
		data[13] = (byte)value;
		
		data = getDefData(data, GEQ_GAIN, pgLn);
		
		return data;
	}
	
	//	App->Main GEQ On Off Command
	public byte[] cmdGeqOnOff(int channel, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)channel;
		data[12] = (byte)onOff;
		
		data = getDefData(data, GEQ_ON_OFF, pgLn);
		
		return data;
	}
	
	//	App->Main Amp Input Gain Command
	public byte[] cmdAmpInputGain(int channel, int inputGain)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)channel;
		data[12] = (byte)inputGain;
		
		data = getDefData(data, AMP_INPUT_GAIN, pgLn);
		
		return data;
	}
	
	//	App->Main Digital 게인 설정 Command
	public byte[] cmdDigGain(int digTypeIo, int channel, int value)
	{
		// DIGITAL_GAIN is -127: (-127)/256 is 0 and (-127)%256 is -127, so bytes 9 and 10 become
		// 0x00 and 0x81.
		int pgLn = 19;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)digTypeIo;
		data[12] = (byte)channel;
		data[13] = (byte)value;
		
		data = getDefData(data, DIGITAL_GAIN, pgLn);
		
		return data;
	}
	
	//	App->Main Digital 온오프 설정 Command
	public byte[] cmdDigOnOff(int digTypeIo, int channel, int onOff)
	{
		int pgLn = 19;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)digTypeIo;
		data[12] = (byte)channel;
		data[13] = (byte)onOff;
		
		// Masking gives 127, the same as the unmasked constant, so the code bytes are 0x00 0x7F
		// either way.
		data = getDefData(data, DIGITAL_ON_OFF & 0xff, pgLn);
		
		return data;
	}
	
	//	App->Main 자동믹스 클리어 Command
	public byte[] cmdAutoMixClear()
	{
		int pgLn = 17;
		byte[] data = new byte[pgLn];
		
		// The payload is fixed at 1; the method takes no arguments.
		data[11] = (byte)0x01;
		
		data = getDefData(data, AUTO_MIX_CLEAR & 0xff, pgLn);
		
		return data;
	}
	
	//	App->Main 샘플레이트 설정 Command
	public byte[] cmdSampleRate(int sampleData)
	{
		int pgLn = 17;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)sampleData;
		
		data = getDefData(data, SAMPLE_RATE & 0xff, pgLn);
		
		return data;
	}
	
	//	App->Main DCA Solo Command
	public byte[] cmdDcaSolo(int dcaIndex, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)dcaIndex;
		data[12] = (byte)onOff;
		
		// DCA_SOLO is -65, which getDefData sends as 0x00 then 0xBF.
		data = getDefData(data, DCA_SOLO, pgLn);
		
		return data;
	}
	
	//	App->Main Geq Flat 설정 Command
	public byte[] cmdGeqFlat(int geqNum)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)geqNum;
		// Only the GEQ number varies; byte 12 is always 1.
		data[12] = (byte)0x01;
		
		data = getDefData(data, GEQ_FLAT, pgLn);
		
		return data;
	}
	
	//	App->Main Rev On Off 설정 Command
	public byte[] cmdRevOnOff(int revIndex, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)revIndex;
		data[12] = (byte)onOff;
		
		data = getDefData(data, REV_ON_OFF & 0xff, pgLn);
		
		return data;
	}
	
	//	App->Main Fx Command
	public byte[] cmdFx(int slotNum, int fxType, int param, int value)
	{
		// 20 bytes: four payload bytes at 11 to 14, checksum at 15.
		int pgLn = 20;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)slotNum;
		data[12] = (byte)(fxType+1);	//사용자 인터페이스와 차이가 있음 //0->1
		data[13] = (byte)param;
		data[14] = (byte)value;
		
		data = getDefData(data, FX_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main 선택채널 Command
	public byte[] cmdChSel(int ch)
	{
		int pgLn = 17;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)ch;
		data = getDefData(data, CHANNEL_SELECT_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main Bus Send gain Command
	public byte[] cmdBusSendGain(int ch, int bus, int value)
	{
		int pgLn = 20;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)ch;
		data[12] = (byte)bus;
		// The gain is split big-endian over bytes 13 and 14. For example 1000 gives 3 and 232,
		// sent as 0x03 0xE8. Values above 65535 lose their high bits in the byte cast, and because
		// Java division truncates toward zero, -1 becomes 0x00 0xFF.
		data[13] = (byte)(value / 256);
		data[14] = (byte)(value % 256);
		
		data = getDefData(data, BUS_SEND_GAIN, pgLn);
		
		return data;
	}
	
	//	App->Main Bus Send Assign Command
	public byte[] cmdBusSendAssign(int ch, int bus, int value)
	{
		int pgLn = 19;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)ch;
		data[12] = (byte)bus;
		data[13] = (byte)value;
		
		data = getDefData(data, BUS_SEND_ASSIGN, pgLn);
		
		return data;
	}
	
	//	App->Main Bus Send Post Command
	public byte[] cmdBusSendPost(int ch, int bus, int value)
	{
		int pgLn = 19;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)ch;
		data[12] = (byte)bus;
		data[13] = (byte)value;
		
		data = getDefData(data, BUS_SEND_POST, pgLn);
		
		return data;
	}
	
	// App->Main 48V Command
	public byte[] cmdV48(int phantomIo, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)phantomIo;
		data[12] = (byte)onOff;
		
		data = getDefData(data, V48_TYPE, pgLn);
		
		return data;
	}
	
	// App->Main POLARITY 설정 Command
	public byte[] cmdPhase(int phaseIo, int polarity)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)phaseIo;
		data[12] = (byte)polarity;
		
		data = getDefData(data, PHASE_TYPE, pgLn);
		
		return data;
	}
	
	// App->Main OSC LEVEL 설정 Command
	public byte[] cmdOscLevel(int value)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		// Same big-endian split as cmdBusSendGain, here in bytes 11 and 12, so the checksum sits
		// at 13.
		data[11] = (byte)(value / (256*1));
		data[12] = (byte)(value % (256*1));
		
		data = getDefData(data, OSC_LEVEL, pgLn);
		
		return data;
	}
	
	// App->Main TIME DELAY 설정 Command
	public byte[] cmdDelayTime(int delayIo, int timeData)
	{
		int pgLn = 19;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)delayIo;
		// timeData is split over bytes 12 and 13; for example 300 gives 0x01 0x2C.
		data[12] = (byte)(timeData / (256*1));
		data[13] = (byte)(timeData % (256*1));
		
		data = getDefData(data, DELAY_TIME_TYPE, pgLn);
		
		return data;
	}
	
	// App->Main TIME DELAY On OFF 설정 Command
	public byte[] cmdDelayOnOff(int delayIo, int onOffData)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)delayIo;
		data[12] = (byte)onOffData;
		
		data = getDefData(data, DELAY_ON_OFF_TYPE, pgLn);
		
		return data;
	}
	
	// App->Main PAN 설정 Command
	public byte[] cmdPan(int panIo, int panData)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)panIo;
		data[12] = (byte)panData;
		
		data = getDefData(data, PAN_TYPE, pgLn);
		
		return data;
	}
	
	// App->Main Mute 설정 Command
	public byte[] cmdMute(int muteIo, int onOffData)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)muteIo;
		data[12] = (byte)onOffData;
		
		data = getDefData(data, MUTE_TYPE, pgLn);
		
		return data;
	}
	
	// App->Main Solo 설정 Command
	public byte[] cmdSolo(int soloIo, int onOffData)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)soloIo;
		data[12] = (byte)onOffData;
		
		data = getDefData(data, SOLO_TYPE, pgLn);
		
		return data;
	}
	
	// App->Main Main 설정 Command
	public byte[] cmdMainAss(int mainIo, int onOffData)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)mainIo;
		data[12] = (byte)onOffData;
		
		data = getDefData(data, MAIN_ASS_TYPE, pgLn);
		
		return data;
	}

	// App->Main 채널 이름 변경 Command
	public byte[] cmdChName(int chIo, byte[] name, int ukey)
	{
		// 26 bytes: channel at 11, eight name bytes at 12 to 19, ukey at 20, checksum at 21, tail
		// at 22 to 25.
		int pgLn = 26;
		byte[] data = new byte[pgLn];
				
		int j =0, k=0;
		int nameOffset = 12;
		
		data[11] = (byte)chIo;
		// At most 8 bytes of name are copied: longer names are cut and shorter ones are padded
		// with spaces, so a 3-byte name fills 12 to 14 and spaces fill 15 to 19. name must not be
		// null, because its length is read on every pass.
		for(j = nameOffset; j < nameOffset + 8; j++)
		{
			if(k < name.length)
			{
				data[j] = name[k++];
			}
			else
			{
				data[j] = ' ';
				k++;
			}
		}

		data[20] = (byte)ukey;

		data = getDefData(data, CH_NAME_TYPE, pgLn);

		return data;
	}
		
	//Chanel Copy Paste Command
	public byte[] cmdCopy(int chIo, int[] destCh, int[] filter)
	{
		// 95 bytes: source channel at 11, 70 destination bytes at 12 to 81, 8 filter bytes at 82
		// to 89, checksum at 90, tail at 91 to 94.
		int pgLn = 95;
		byte[] data = new byte[pgLn];
		
		int n = 0;
		int j = 0;
		
		data[11] = (byte)chIo;
		// Exactly 70 entries of destCh are read, so it needs at least 70. A shorter array throws
		// ArrayIndexOutOfBoundsException, and entries past 70 are ignored.
		for(j = 12; j < (12 + 70); j++)
		{
			data[j] = (byte)destCh[n++];
		}
		
		
	    n = 0;
	    j = 82;

		// For the same reason filter needs at least 8 entries.
		while((j < (82 + 8)))
		{
			data[j] = (byte)filter[n++];
			j++;
		}
			
		data = getDefData(data, COPY_TYPE, pgLn);

		return data;
	}
	
	//DEV 이름 변경 Command
	public byte[] cmdChangeDevName(byte[] devName)
	{
		// 33 bytes: index 11 stays zero, the name takes 12 to 27 and the checksum is at 28.
		int devNameLen = 16;
		
		int pgLn = 33;
		byte[] data = new byte[pgLn];
		
		int j = 0, k = 0;
		int nameOffset = 12;
		
		// Names longer than 16 bytes are cut; shorter ones leave the remaining bytes zero instead
		// of space-padded as in cmdChName. devName must not be null.
		for(j = nameOffset; j < nameOffset + devNameLen; j++)
		{
			if(k < devName.length)
			{
				data[j] = devName[k++];
			}
		}
		
		data = getDefData(data, CHANGE_DEV_NAME, pgLn);

		return data;
	}
	
	//SAVE PRESET Command
	public byte[] cmdSavePreset(int preset_type, int preset_num, int b_preset_num, byte[] devName)
	{
		// 35 bytes: three preset bytes at 11 to 13, a 16-byte name at 14 to 29, checksum at 30.
		int devNameLen = 16;	
		int pgLn = 35;
		byte[] data = new byte[pgLn];
		int nameOffset = 14;
		data[11] = (byte)preset_type;
		data[12] = (byte)preset_num;
		data[13] = (byte)b_preset_num;

		int j = 0;
		int k = 0;

		// A null devName sends 16 zero bytes; a non-null one is padded with spaces or cut to fill
		// exactly 16.
		for(j = nameOffset; j < nameOffset + devNameLen; j++)
		{
			if(devName != null)
			{
				if(k < devName.length)
				{
					data[j] = devName[k++];
				}
				else
				{
					data[j] = ' ';
					k++;
				}
			}
			else
			{
				data[j] = 0;
			}
		}
		

		data = getDefData(data, SAVE_PRESET_TYPE, pgLn);

		return data;
	}
	
	//DCA 파라미터 변경 Command
	public byte[] cmdDcaParam(int dcaIo, byte[] name, int progress, int progress1, int progress2)
	{
		
		// 29 bytes: id at 11, space-padded name at 12 to 19, progress big-endian at 20 and 21,
		// progress1 at 22, progress2 at 23, checksum at 24.
		int nameLen = 8;
		int pgLn = 29;
		byte[] data = new byte[pgLn];
		
		int j =0, k=0;
		int nameOffset = 12;
		
		data[11] = (byte)dcaIo;
		for(j = nameOffset; j < nameOffset + nameLen; j++)
		{
			if(k < name.length)
			{
				data[j] = name[k++];
			}
			else
			{
				data[j] = ' ';
				k++;
			}
		}
		
		// For example, a progress of 600 gives 2 and 88.
		data[20] = (byte)(progress / (256));
		data[21] = (byte)(progress % (256));
		
		data[22] = (byte)progress1;
		data[23] = (byte)progress2;
		
		data = getDefData(data, DCA_PARAM_TYPE, pgLn);
		
		return data;
	}
	
	//MUTE GROUP NAME Command
	public byte[] cmdMuteGroupName(int groupNo, byte[] GroupName)
	{
		// 28 bytes: group number at 11, 8-byte name at 12 to 19, zeros at 20 to 22, checksum at
		// 23. A null name sends zeros, a short one is space-padded.
		int GroupNameLen = 8;
		int pgLn = 28;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)groupNo;
		
		int j = 0;
		int k = 0;
		int nameOffset = 12;

		for(j = nameOffset; j < nameOffset + GroupNameLen; j++)
		{
			if(GroupName != null)
			{
				if(k < GroupName.length)
				{
					data[j] = GroupName[k++];
				}
				else
				{
					data[j] = ' ';
					k++;
				}
			}
			else
			{
				data[j] = 0;
			}
		}
		

		data = getDefData(data, MUTE_GROUP_NAME_TYPE, pgLn);

		return data;
	}
	
	//	App->Main GATE THRESH Command
	public byte[] cmdGateThresh(int gateIo, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)gateIo;
		data[12] = (byte)onOff;
		
		data = getDefData(data, GATE_THRESH_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main COMP THRESH Command
	public byte[] cmdCompThresh(int compIo, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)compIo;
		data[12] = (byte)onOff;
		
		data = getDefData(data, COMP_THRESH_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main GATE Attack Command
	public byte[] cmdGateAttack(int gateIo, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)gateIo;
		data[12] = (byte)onOff;
		
		data = getDefData(data, GATE_ATTACK_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main COMP Attack Command
	public byte[] cmdCompAttack(int compIo, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)compIo;
		data[12] = (byte)onOff;
		
		data = getDefData(data, COMP_ATTACK_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main COMP RATIO  Command
	public byte[] cmdCompRatio(int compIo, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)compIo;
		data[12] = (byte)onOff;
		
		data = getDefData(data, COMP_RATIO_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main GATE Release Command
	public byte[] cmdGateRelease(int gateIo, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)gateIo;
		data[12] = (byte)onOff;
		
		data = getDefData(data, GATE_RELEASE_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main COMP Release Command
	public byte[] cmdCompRelease(int compIo, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)compIo;
		data[12] = (byte)onOff;
		
		data = getDefData(data, COMP_RELEASE_TYPE, pgLn);
		
		return data;
	}
		
	//	App->Main COMP Depth Command
	public byte[] cmdCompDepth(int compIo, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)compIo;
		data[12] = (byte)onOff;
		
		data = getDefData(data, COMP_DEPTH_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main COMP Gain Command
	public byte[] cmdCompGain(int compIo, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)compIo;
		data[12] = (byte)onOff;
		
		data = getDefData(data, COMP_GAIN_TYPE, pgLn);
		
		return data;
	}
	
	// App->Main CH GAIN 설정 Command
	public byte[] cmdChGain(int chIo, int gainData)
	{
		int pgLn = 19;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)chIo;
		data[12] = (byte)(gainData / (256*1));
		data[13] = (byte)(gainData % (256*1));
		
		data = getDefData(data, CH_GAIN_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main DYN On Off Command
	public byte[] cmdDynOnOff(int dynIo, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)dynIo;
		data[12] = (byte)onOff;
		
		data = getDefData(data, DYN_ON_OFF_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main INS PRE POST Command
	public byte[] cmdInsPrePost(int insIo, int prePost)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)insIo;
		data[12] = (byte)prePost;
		
		data = getDefData(data, INS_PRE_POST_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main INS ON OFF Command
	public byte[] cmdInsOnOff(int insIo, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)insIo;
		data[12] = (byte)onOff;
		
		data = getDefData(data, INS_ON_OFF_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main Limiter On Off Command
	public byte[] cmdLimiterOnOff(int limiterIo, int liData, int onOff)
	{
		int pgLn = 19;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)limiterIo;
		data[12] = (byte)liData;
		data[13] = (byte)onOff;
		
		data = getDefData(data, LIMITER_ON_OFF_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main EQ FREQ Command
	public byte[] cmdEqFreq(int eqIo, int bandType, int eqFreq)
	{
		int pgLn = 20;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)eqIo;
		data[12] = (byte)bandType;
		// The frequency is split big-endian over 13 and 14; for example 1000 gives 0x03 0xE8.
		data[13] = (byte)(eqFreq / (256*1));
		data[14] = (byte)(eqFreq % (256*1));
		
		data = getDefData(data, EQ_FREQ_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main EQ Gain Command
	public byte[] cmdEqGain(int eqIo, int bandType, int chGain)
	{
		int pgLn = 19;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)eqIo;
		data[12] = (byte)bandType;
		data[13] = (byte)chGain;
		
		data = getDefData(data, EQ_GAIN_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main EQ Q Factor Command
	public byte[] cmdEqQFactor(int eqIo, int bandType, int onOff)
	{
		int pgLn = 19;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)eqIo;
		data[12] = (byte)bandType;
		data[13] = (byte)onOff;
		
		data = getDefData(data, EQ_Q_FACTOR_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main EQ ON OFF Command
	public byte[] cmdEqOnOff(int eqIo, int onOff)
	{
		int pgLn = 19;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)eqIo;
		// Index 12 stays zero. The flag goes to 13, the slot that holds the value in cmdEqGain and
		// cmdEqQFactor, which use 12 for the band.
		data[13] = (byte)onOff;
		
		data = getDefData(data, EQ_ON_OFF_TYPE, pgLn);
		
		return data;
	}

	//	App->Main EQ FLAT   Command
	public byte[] cmdEqFlat(int eqIo)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		
		data[11] = (byte)eqIo;
		data[12] = (byte)0x01;

		data = getDefData(data, EQ_FLAT_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main Patch Command
	public byte[] cmdPatch(int patchIo, int patchEndNum, int isPatch)
	{
		int pgLn = 19;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)patchIo;
		data[12] = (byte)patchEndNum;
		data[13] = (byte)isPatch;
		
		data = getDefData(data, PATCH_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main Patch Ins Command
	public byte[] cmdPatchIns(int patchInsIo, int isPostPre, int insSend)
	{
		int pgLn = 19;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)patchInsIo;
		data[12] = (byte)isPostPre;
		data[13] = (byte)insSend;
		
		data = getDefData(data, PATCH_INS_TYPE, pgLn);
		
		return data;
	}
	
	//	App->Main automix Command
	public byte[] cmdAutoMix(int AutoMixIo, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)AutoMixIo;
		data[12] = (byte)onOff;
		
		data = getDefData(data, AUTO_MIX_BTN_TYPE, pgLn);
		
		return data;
	}
	
	//GROUP MUTE ACTIVE Command
	public byte[] cmdGroupMuteActive(int groupNo, int data2)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)groupNo;
		data[12] = (byte)data2;
		
		data = getDefData(data, GROUP_MUTE_ACTIVE, pgLn);
		
		return data;
	}
	
	//GROUP MUTE Command
	public byte[] cmdGroupMute(int groupNo, int[] muteData)
	{
		// 87 bytes with a payload of variable length from index 12, bounded by the checksum at 82
		// and the tail at 83 to 86. Up to 70 entries end at 81.
		int pgLn = 87;
		byte[] data = new byte[pgLn];
		
		int n = 0;
		int j = 0;
		data[11] = (byte)groupNo;

		// The loop follows muteData.length. More than 70 entries reach the checksum and tail slots
		// that getDefData fills later, and more than 75 run past index 86 and throw
		// ArrayIndexOutOfBoundsException.
		for(j = 12; j < (12 + muteData.length); j++)
		{
			data[j] = (byte)muteData[n++];
		}
		
		data = getDefData(data, GROUP_MUTE, pgLn);
		
		return data;
	}
	
	//DCA GROUP Command
	public byte[] cmdDcaGroup(int groupNo, int[] dcaGroup)
	{
		// Same 87-byte layout and 70-entry bound as cmdGroupMute, with dcaGroup as the payload.
		int pgLn = 87;
		byte[] data = new byte[pgLn];
		
		int n = 0;
		int j = 0;
		data[11] = (byte)groupNo;

		for(j = 12; j < (12 + dcaGroup.length); j++)
		{
			data[j] = (byte)dcaGroup[n++];
		}
		
		data = getDefData(data, DCA_GROUP, pgLn);
		
		return data;
	}
	
	//	App->Main User Layer Set Command
	public byte[] cmdUserLaySet(int presetIo, int[] currentChArray)
	{
		// 33 bytes: presetIo at 11, sixteen channel bytes at 12 to 27, checksum at 28.
		int pgLn = 33;
		byte[] data = new byte[pgLn];
		
		int n = 0;
		int j = 0;
		data[11] = (byte)presetIo;

		// currentChArray needs at least 16 entries; only the first 16 are sent, at 12..27.
		for(j = 12; j < (12 + 16); j++)
		{
			data[j] = (byte)currentChArray[n++];
		}
		
		data = getDefData(data, USER_LAY_SET, pgLn);
		
		return data;
	}
	
	// App->Main solo ch Command
	public byte[] cmdCtrlSoloCh(int chIo, int onOff)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)chIo;
		data[12] = (byte)onOff;
		
		data = getDefData(data, CTRL_SOLO_CH, pgLn);
		
		return data;
	}
	
	// App->Main solo mix Command
	public byte[] cmdCtrlSoloMix(int mixIo)
	{
		int pgLn = 17;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)mixIo;
		
		data = getDefData(data, CTRL_SOLO_MIX, pgLn);
		
		return data;
	}
	
	// App->Main solo pfl Command
	public byte[] cmdCtrlSoloPFL(int mixIo)
	{
		int pgLn = 17;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)mixIo;
		
		data = getDefData(data, CTRL_SOLO_PFL, pgLn);
		
		return data;
	}
	
	// App->Main solo clear Command
	public byte[] cmdCtrlSoloClear(int mixIo)
	{
		int pgLn = 17;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)mixIo;
		
		data = getDefData(data, CTRL_SOLO_CLEAR, pgLn);
		
		return data;
	}
	
	// App->Main solo talk dim Command
	public byte[] cmdTalkDim(int mixIo)
	{
		int pgLn = 17;
		byte[] data = new byte[pgLn];
		data[11] = (byte)mixIo;
		
		data = getDefData(data, CTRL_TALK_DIM, pgLn);
		
		return data;
	}
	
	// App->Main solo talk dim_on_off Command
	public byte[] cmdTalkDimOnOff(int mixIo)
	{
		int pgLn = 17;
		byte[] data = new byte[pgLn];
		data[11] = (byte)mixIo;
		
		data = getDefData(data, CTRL_TALK_DIM_ON_OFF, pgLn);
		
		return data;
	}
	
	// App->Main solo right_talk_on_offCommand
	public byte[] cmdRightTalkOnOff(int mixIo)
	{
		
		int pgLn = 17;
		byte[] data = new byte[pgLn];
		data[11] = (byte)mixIo;
		
		data = getDefData(data, CTRL_RIGHT_TALK_ON_OFF, pgLn);
		
		return data;
	}
	
	// App->Main monitor gain Command
	public byte[] cmdMonitorGain(int gain)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		// The gain is split big-endian over bytes 11 and 12, with no channel byte in front.
		data[11] = (byte)(gain / (256*1));
		data[12] = (byte)(gain % (256*1));
		
		data = getDefData(data, CTRL_MONITOR_GAIN, pgLn);
		
		return data;
	}
	
	// App->Main peak hold Command
	public byte[] cmdPeakHold(int phData)
	{
		int pgLn = 17;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)phData;
		
		data = getDefData(data, PEAK_HOLD, pgLn);
		
		return data;
	}
	
	//	App->Main 패널설정 Command
	public byte[] cmdPanelSet(int palType, int PanelIndex)
	{
		// The 17-byte one-byte layout, except that the command code is the caller's palType rather
		// than a constant. A palType above 255 spreads over bytes 9 and 10; 300 gives 0x01 0x2C.
		int pgLn = 17;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)(PanelIndex);
		
		data = getDefData(data, palType, pgLn);
		
		return data;
	}
	
	//	App->Main 유저 세팅 Command
	public byte[] cmdUserSetup(int chNo, int data2)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)chNo;
		data[12] = (byte)data2;
		
		data = getDefData(data, SYS_USER_SETUP, pgLn);
		
		return data;
	}
	
	//	App->Main 오디오 세팅 Command
	public byte[] cmdAudioSetup(int chNo, int data2)
	{
		int pgLn = 18;
		byte[] data = new byte[pgLn];
		
		data[11] = (byte)chNo;
		data[12] = (byte)data2;
		
		data = getDefData(data, SYS_AUDIO_SETUP, pgLn);
		
		return data;
	}
	
	//	App->Main 시스템 유저키 Command
	public byte[] cmdSysUserKeys(int ukeyNo, int data, int chNo)
	{
		// 20 bytes with three payload bytes. The int parameter named data is the middle byte, so
		// the array is named data2.
		int pgLn = 20;
		byte[] data2 = new byte[pgLn];
		
		data2[11] = (byte)ukeyNo;
		data2[12] = (byte)data;
		data2[13] = (byte)chNo;
		
		data2 = getDefData(data2, SYS_USER_KEYS, pgLn);
		
		return data2;
	}
	
	//	App->Main Osc Btn Command
	public byte[] cmdOscBtn(int data)
	{
		int pgLn = 17;
		byte[] data2 = new byte[pgLn];
		
		data2[11] = (byte)data;
		
		data2 = getDefData(data2, OSC_BTN, pgLn);
		
		return data2;
	}
	
	//	App->Main User Key ShortCut Command
	public byte[] cmdUserKeyShortCut(int ukeyIndex, int kindNo, int data, byte[] ukStrData)
	{
		// 35 bytes: key index at 11, kind at 12, then either a 16-byte string at 13 to 28 or a
		// single value at 13; checksum at 30.
		int pgLn = 35;
		
		byte[] data2 = new byte[pgLn];
		
		int j =0, k=0;
		int nameOffset = 13;
		
		data2[11] = (byte)ukeyIndex;
		data2[12] = (byte)kindNo;
		
		// kindNo 0 selects the string form: up to 16 bytes of ukStrData are copied with zero
		// padding, and a null array sends all zeros. Any other kindNo ignores ukStrData and sends
		// only data at 13.
		if(kindNo == 0)
		{
			
			for(j = nameOffset; j < nameOffset + 16; j++)
			{
				if(ukStrData != null)
				{
					if(k < ukStrData.length)
					{
						data2[j] = ukStrData[k++];
					}
					else
					{
						data2[j] = 0x00;
						k++;
					}
				}
				else
				{
					data2[j] = 0x00;
				}
			}
		}
		else
		{
			data2[13] = (byte)data;
		}
		
		data2 = getDefData(data2, USER_KEY_SHORT_CUT, pgLn);
		
		return data2;
	}		
	
    //	DefData Command
    public byte[] getDefData(byte[] data, int cmd, int pgLen)
    {
    	
    	// A null array is returned as null and nothing is written.
    	if(data != null)
    	{
        	data[0]  = Start_Bit_0;
        	data[1]  = Start_Bit_1;
        	data[2]  = Start_Bit_2;
        	// The length goes big-endian into bytes 3 and 4; 95 gives 0x00 0x5F. Every caller here
        	// passes the array's own length.
        	data[3]  = (byte)(pgLen / (256*1));
        	data[4]  = (byte)(pgLen % (256*1));
        	data[5]  = APP_ID_1;
        	data[6]  = APP_ID_2;
        	data[7]  = LOCAL_ID_1;
        	data[8]  = LOCAL_ID_2;
        	// A byte constant lies in -128 to 127, so cmd/256 is 0, and because / and % truncate
        	// toward zero, cmd%256 cast back restores the constant's byte: -66 gives 0x00 0xBE and
        	// 35 gives 0x00 0x23.
        	data[9]  = (byte)(cmd / (256*1));
        	data[10] = (byte)(cmd % (256*1));
        	
        	// The tail positions are counted from data.length, not from pgLen.
        	data[data.length-4] = 0x10;
        	data[data.length-3] = 0x00;
        	data[data.length-2] = Def_Bit_AA;
        	// The tail is written before the XOR runs so that it is covered. The slot at length-5
        	// still holds its prior value while the XOR runs, which is zero for the fresh arrays
        	// built here, so the XOR of the finished packet comes out 0.
        	data[data.length-1] = Stop_Bit_0;
        	// XOR checksum over the whole packet, trailer included
        	data[data.length-5] = this.getEncriptData(data);
    	}

    	return data;
    }
    
    //	DefData2 Command
    public byte[] getDefData2(byte[] data, int cmd, int pgLen)
    {
    	// A variant frame: bytes 7 and 8 are not set, byte 9 is REMOTE_CTRL (115) instead of the
    	// high command byte, only the low byte of cmd goes to 10, and the tail is 0x01 0x00 0x55
    	// 0x40 instead of 0x10 0x00 0xAA 0x40.
    	if(data != null)
    	{
        	data[0]  = Start_Bit_0;
        	data[1]  = Start_Bit_1;
        	data[2]  = Start_Bit_2;
        	data[3]  = (byte)(pgLen / (256*1));
        	data[4]  = (byte)(pgLen % (256*1));
        	data[5]  = APP_ID_1;
        	data[6]  = APP_ID_2;
        	data[9]  = REMOTE_CTRL;
        	data[10] = (byte)(cmd % (256*1));
        	
        	data[data.length-4] = 0x01;
        	data[data.length-3] = 0x00;
        	data[data.length-2] = Def_Bit_55;
        	data[data.length-1] = Stop_Bit_0;
        	data[data.length-5] = this.getEncriptData(data);
    	}
    	
    	
    	return data;
    }
    
    // ACK Command
    public byte[] ACK()
    {
    	// 19 bytes with the same code 75 as the 18-byte cmdAck; indices 11 to 13 stay zero and the
    	// checksum goes to 14.
    	byte[] data = new byte[19];
    	data = getDefData(data, 75, 19);
    	
    	return data;
    }
    
	/**
	 * Folds every byte of source into one byte with XOR; an empty array gives 0. Being static, it
	 * needs no instance.
	 */
	public static byte getEncriptData(byte[] source)
	{
		byte encData = 0x00;				
		// For the start bytes 0x01, 0x20, 0x03 the running value goes 0x01, 0x21, 0x22.
		for(int j = 0; j < source.length;j++)
		{
			encData ^= source[j];
		}
		return encData;
	}
	
}
