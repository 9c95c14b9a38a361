package unnamed;

/**
 * What the new-content notification carries to AlarmAlert.
 */
final class NotificationData {
    String newContent;
    long newLastId;
    int zhuiType;
    int zhuiId;
    int scId;
    int softId;
}
