package com.jalnelia.picka.feature.developers;

public final class R {
  private R() {
  }
}
