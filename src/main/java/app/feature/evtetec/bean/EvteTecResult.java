/*
 * Holds one page of prevent-loss alerts as plain fields, filled through the setters, with no logic
 * of its own. The page is a list of Record, and each Record describes one exit by a watched
 * person: who left, when, through which door, whether the alert was read, and its snapshots.
 */
package app.feature.evtetec.bean;

import java.util.List;

/**
 * One page of prevent-loss alerts: a watched person left the community through a gate.
 */
public class EvteTecResult {

    /**
     * Stays null until set, so a caller must check it before iterating.
     */
    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    /**
     * One alert. Time and imageUrl are kept as the server's text, so a caller parses the time and
     * splits the URLs on commas itself.
     */
    public static class Record {
        /** The person watched. */
        private String name;
        /** 0 unread, 1 read. */
        private int readStatus;
        /** yyyy-MM-dd HH:mm:ss */
        private String time;
        /**
         * The gate the person left through.
         */
        private String doorName;
        /** Snapshots, comma-separated URLs. */
        private String imageUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDoorName() {
            return doorName;
        }

        public void setDoorName(String doorName) {
            this.doorName = doorName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
