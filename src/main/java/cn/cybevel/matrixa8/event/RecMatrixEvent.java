package cn.cybevel.matrixa8.event;

/**
 * A matrix row reply was parsed into the current device.
 */
public class RecMatrixEvent {
}
