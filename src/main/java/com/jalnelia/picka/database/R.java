package com.jalnelia.picka.database;

public final class R {
  private R() {
  }
}
