/*
 * Declares no methods, so implementing it only marks a type.
 */
package com.pelmerex.duozimi.presenter.view;

public interface MarkerCallback {
}
