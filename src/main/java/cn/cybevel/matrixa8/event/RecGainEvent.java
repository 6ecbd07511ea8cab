package cn.cybevel.matrixa8.event;

/**
 * A gain reply was parsed into the current device.
 */
public class RecGainEvent {
}
