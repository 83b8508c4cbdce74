/*
 * Offers each back press only to the newest of the registered listeners, kept in order without
 * duplicates, and drops that listener after certain results.
 */
package com.tnkfactory.ad

import androidx.annotation.Keep

@Keep
class TnkOnBackPressImpl : TnkAdBackObserver {
    val arrBackPressListener = ArrayList<TnkOnBackPressListener>()

    override fun addObserver(backPressListener: TnkOnBackPressListener) {
        if( ! arrBackPressListener.contains(backPressListener) ){
            arrBackPressListener.add(backPressListener);
        }
    }

    override fun removeObserver(backPressListener: TnkOnBackPressListener) {
        arrBackPressListener.remove(backPressListener);
    }

    override fun tnkOnBackPressed(): Boolean {
        // With no listeners the press is reported as false.
        if( arrBackPressListener.isEmpty() ){
            return false;
        }

        // The most recently added listener handles the back press first
        val listener = arrBackPressListener.last();
        try {
            when(listener.onBackPressed()){
                // 0 and 1 keep the listener, so it is asked again on the next press.
                0 ->{
                    return false;
                }
                1 ->{
                    return true;
                }
                -1 ->{
                    arrBackPressListener.remove(listener);
                    return true;
                }
                else ->{
                    arrBackPressListener.remove(listener);
                    return true;
                }
            }
        }catch (e : Exception){
            // A throwing listener is removed and true is returned, so the next press reaches the
            // listener added before it.
            arrBackPressListener.remove(listener);
            return true;
        }
    }
}
