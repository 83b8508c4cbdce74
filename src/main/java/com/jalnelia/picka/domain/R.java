package com.jalnelia.picka.domain;

public final class R {
  private R() {
  }
}
