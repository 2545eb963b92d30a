package com.pelmerex.duozimi.bean;

/**
 * des 刷新页面的事件，无内容
 */
public class RefreshEvent {
}
