package com.jalnelia.picka.preference;

public final class R {
  private R() {
  }
}
