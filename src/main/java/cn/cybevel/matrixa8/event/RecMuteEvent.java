package cn.cybevel.matrixa8.event;

/**
 * A mute reply was parsed into the current device.
 */
public class RecMuteEvent {
}
