/*
 * Declares an empty class with no members; an instance holds nothing.
 */
package com.pelmerex.duozimi.modle.entity.menu;

public class HomeList {
}
