/*
 * Mutable holder for one public string field, which stays null until assigned.
 */
package com.nortanex.imclient.event;

/**
 * 传递字符
 */
public class TextHolder {
    public String text;
}
