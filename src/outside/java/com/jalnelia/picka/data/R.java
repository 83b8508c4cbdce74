package com.jalnelia.picka.data;

public final class R {
  private R() {
  }
}
