/*
 * Wraps a Fresco animation backend so that every call passes through to it except getLoopCount,
 * which always returns the fixed count given at construction.
 */
package com.selriria.dranerex.loader;

import androidx.annotation.Nullable;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

/**
 * 设置循环播放的次数
 */
public class LoopCountBackend extends AnimationBackendDelegate {

    private int loopCount;

    public LoopCountBackend(@Nullable AnimationBackend animationBackend,int loopCount) {
        super(animationBackend);
        this.loopCount = loopCount;
    }

    @Override
    public int getLoopCount() {
        return loopCount;
    }
}
