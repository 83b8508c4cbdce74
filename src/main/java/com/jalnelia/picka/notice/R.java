package com.jalnelia.picka.notice;

public final class R {
  private R() {
  }
}
