/*
 * Returns the calling thread's ThreadLocalRandom each time d() is called.
 */
package app.random

import pg.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : a_2() {
    override fun d(): Random {
        return ThreadLocalRandom.current()
    }
}
