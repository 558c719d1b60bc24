package com.nortanex.imclient.event;

/**
 * 空事件
 */
public class EmptyEvent {
}
