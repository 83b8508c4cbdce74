/*
 * Immutable value pairing a regular-user flag with the timestamp that status began; equals,
 * hashCode and toString all use both fields, so two instances match only when both agree.
 */
package app.signup;

/**
 * 사용자의 회원가입 관련 정보를 저장하는 데이터 클래스입니다.
 */
public final class UserSignUpInfo {
  private final boolean isRegularUser;

  private final long regularUserStartTimestamp;

  public UserSignUpInfo(boolean regularUser, long regularUserStartTimestamp) {
    this.isRegularUser = regularUser;
    this.regularUserStartTimestamp = regularUserStartTimestamp;
  }

  public long getRegularUserStartTimestamp() {
    return regularUserStartTimestamp;
  }

  public boolean getRegularUser() {
    return isRegularUser;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The instanceof test also rejects null, so equals(null) returns false.
    if (!(o instanceof UserSignUpInfo)) {
      return false;
    }
    UserSignUpInfo other = (UserSignUpInfo) o;
    if (isRegularUser != other.isRegularUser) {
      return false;
    }
    return regularUserStartTimestamp == other.regularUserStartTimestamp;
  }

  @Override
  public int hashCode() {
    // Uses the usual 31 multiplier: for true (Boolean hash 1231) and timestamp 0 the result is
    // 1231 * 31 + 0 = 38161, and equal objects always hash alike.
    return Boolean.hashCode(isRegularUser) * 31 + Long.hashCode(regularUserStartTimestamp);
  }

  @Override
  public String toString() {
    return "UserSignUpInfo(isRegularUser=" + isRegularUser + ", regularUserStartTimestamp=" + regularUserStartTimestamp + ")";
  }
}
