package cn.cybevel.matrixa8.event;

/**
 * A whole scene was parsed into the current device.
 */
public class RecCurrentSceneEvent {
}
