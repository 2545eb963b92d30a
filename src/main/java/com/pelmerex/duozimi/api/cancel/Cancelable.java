package com.pelmerex.duozimi.api.cancel;

public interface Cancelable { // 描述 可被取消的

    void cancel(); // 所有可被取消的类都需要实现
}
