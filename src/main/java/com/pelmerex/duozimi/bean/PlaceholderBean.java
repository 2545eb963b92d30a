package com.pelmerex.duozimi.bean;

/**
 * des 站位placeholder类型
 */
public class PlaceholderBean {
}
