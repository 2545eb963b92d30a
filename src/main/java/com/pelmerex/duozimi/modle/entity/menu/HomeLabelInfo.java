/*
 * Declares a class with no fields or methods, so an instance carries no data.
 */
package com.pelmerex.duozimi.modle.entity.menu;

public class HomeLabelInfo {
}
