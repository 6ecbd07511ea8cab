package cn.cybevel.matrixa8.event;

/**
 * Asks IpSetPresenter to set up the multicast link.
 */
public class InitDanteEvent {
}
