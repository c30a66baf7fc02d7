/*
 * Single no-argument callback letting a fragment notify its implementer.
 */
package com.allerel.ajmall.listener;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction();
}
