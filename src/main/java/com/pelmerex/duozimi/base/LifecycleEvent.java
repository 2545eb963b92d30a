/*
 * Names the fragment lifecycle stages that LoadingFragment publishes to its subject.
 */
package com.pelmerex.duozimi.base;

/**
 * 生命周期事件类型
 */
public enum LifecycleEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH,
}
