package cn.cybevel.matrixa8.event;

/**
 * The device preset names were parsed into the current device.
 */
public class RecAllPresetNameEvent {
}
