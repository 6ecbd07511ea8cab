package cn.cybevel.matrixa8.event;

/**
 * Never posted: gives a subscriber class the @Subscribe method EventBus requires.
 */
public class DefaultEvent {
}
