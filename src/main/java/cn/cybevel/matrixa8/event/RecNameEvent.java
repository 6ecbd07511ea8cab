package cn.cybevel.matrixa8.event;

/**
 * A channel name reply was parsed into the current device.
 */
public class RecNameEvent {
}
