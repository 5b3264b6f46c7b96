package app.dispatch

import androidx.appcompat.app.AppCompatActivity

/** R8's name for AppCompatActivity (ToolbarActivity extends it under this name). */
typealias d_2 = AppCompatActivity
