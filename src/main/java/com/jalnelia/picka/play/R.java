package com.jalnelia.picka.play;

public final class R {
  private R() {
  }
}
