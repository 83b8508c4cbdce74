/*
 * Builds functions that turn a step and an integer position into a velocity, using one of three
 * fixed curve shapes. Each sealed subtype supplies a base latency and a curve.
 * wrapVelocityFunction combines the two into a closure that scales the position by the latency to
 * get a lag, evaluates the curve at that lag, floors the result at 0.25 and multiplies it by the
 * latency. The companion picks one subtype at random on each call.
 */
package timing

import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.roundToInt

sealed class ReactionVelocityModel {

    abstract fun createVelocityFunction(): (Int, Int) -> Double

    protected fun wrapVelocityFunction(
        baseLatency: Double,
        velocityFunction: (Int, Double) -> Double
    ): (Int, Int) -> Double {
        return { step, currentPosition ->
            computeVelocity(baseLatency, velocityFunction, step, currentPosition)
        }
    }

    private fun computeVelocity(
        baseLatency: Double,
        velocityFunction: (Int, Double) -> Double,
        step: Int,
        currentPosition: Int
    ): Double {
        // Example: a base latency of 0.66 gives 60 * 0.66 / 1000 = 0.0396, so position 10 has a
        // lag of 0.396.
        val adjustedLatency = 60 * baseLatency / 1000.0
        val lag = currentPosition * adjustedLatency
        // The velocity never drops below a quarter of the adjusted latency.
        return maxOf(0.25, velocityFunction(step, lag)) * adjustedLatency
    }

    protected fun calculateMessageOutputVelocityFromGammaDistribution(
        step: Int,
        currentPosition: Double
    ): Double {
        // With alpha 1, the power term is adjustedPos^0 = 1, beta^1 is 0.5 and the divisor is
        // factorial(0) = 1. The result reduces to step * 0.5 * exp(-0.5 * (pos + 0.1)).
        val (alpha, beta, offset) = Triple(1.0, 0.5, 0.1)
        val adjustedPos = currentPosition + offset
        return step * adjustedPos.pow(alpha - 1) * exp(-beta * adjustedPos) * beta.pow(alpha) /
                factorial(alpha.roundToInt() - 1)
    }

    protected fun createGaussianDensityFunction(peak: Double, stretch: Double, shift: Double): (Int, Double) -> Double {
        return { step, currentPos -> gaussianDensity(shift, stretch, peak, step, currentPos) }
    }

    // Bell curve centred on the peak with the stretch as variance, scaled by step.
    private fun gaussianDensity(shift: Double, stretch: Double, peak: Double, step: Int, currentPos: Double): Double {
        // Example for SmoothReaction (peak 5, stretch 20): at a lag of 5 the exponent is 0, so the
        // value is step / sqrt(40π), about step * 0.089.
        val coefficient = step / sqrt(2.0 * PI * stretch)
        val exponent = -((currentPos + shift - peak).pow(2)) / (2.0 * stretch)
        return coefficient * exp(exponent)
    }

    private fun factorial(n: Int): Double {
        // Any n of zero or less yields 1.0; otherwise the product 1 * 2 * ... * n is taken in Int
        // and then converted.
        return if (n <= 0) 1.0 else (1..n).reduce { acc, value -> acc * value }.toDouble()
    }

    data object SmoothReaction : ReactionVelocityModel() {
        override fun createVelocityFunction(): (Int, Int) -> Double =
            wrapVelocityFunction(0.66, createGaussianDensityFunction(5.0, 20.0, 0.0))
    }

    data object DelayedLittleHotReaction : ReactionVelocityModel() {
        override fun createVelocityFunction(): (Int, Int) -> Double =
            wrapVelocityFunction(0.2, createGaussianDensityFunction(5.0, 5.0, 0.0))
    }

    data object HotReaction : ReactionVelocityModel() {
        override fun createVelocityFunction(): (Int, Int) -> Double =
            wrapVelocityFunction(0.3, this::calculateMessageOutputVelocityFromGammaDistribution)
    }


    companion object {
        /**
         * Each call builds the list anew and picks uniformly, so repeated calls can return
         * functions from different models.
         */
        fun createRandomVelocityFunction(): (Int, Int) -> Double {
            val reactionModels = listOf<ReactionVelocityModel>(
                HotReaction,
                SmoothReaction,
                DelayedLittleHotReaction
            )
            val selectedModel = reactionModels.random()
            return selectedModel.createVelocityFunction()
        }
    }
}
