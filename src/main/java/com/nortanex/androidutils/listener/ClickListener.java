package com.nortanex.androidutils.listener;

/**
 * Debounced click listener (see {@link OnViewClickListener}).
 */
public abstract class ClickListener extends OnViewClickListener {
}
