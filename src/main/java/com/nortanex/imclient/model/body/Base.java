package com.nortanex.imclient.model.body;

/**
 * Base of the JSON bodies carried by IM packets.
 */
public class Base {
}
