package com.jalnelia.picka.ui.base

import androidx.activity.ComponentActivity

/**
 * Base of the Compose screens: they set their content with setContent, so no AppCompat layer.
 */
open class PickaComponentActivity : ComponentActivity()
