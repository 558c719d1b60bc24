/*
 * One tapped position in dp, set through its two setters; it has no other members.
 */
package com.lanrafen.verification.model;

/**
 * 点选验证码中用户点击的一个坐标（dp）
 */
public class Point {
    private float x;
    private float y;

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
