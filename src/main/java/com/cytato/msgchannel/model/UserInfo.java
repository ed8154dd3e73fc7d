/*
 * Exposes a channel user's identity and contact fields and, through ClassInfo, the class they are
 * in. The class has only getters and no constructor taking values, so nothing here assigns the
 * fields; an unset field reads as null, or 0 for the ints.
 */
package com.cytato.msgchannel.model;

/**
 * The user of a message channel and the class they are in, as the channel reports carry them.
 */
public class UserInfo {

    private String userId;
    private String userName;
    private String phoneNumber;
    private String userEmail;
    private ClassInfo classInfo;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    /**
     * This is separate from WcrClassJoinInfo.ClassInfo. It carries classUUID, innerInstId and
     * instType, and it is not Serializable.
     */
    public static class ClassInfo {
        private int classType;
        private String courseId;
        private String classUUID;
        private String innerInstId;
        private int instType;
        private String institutionID;

        public int getClassType() {
            return classType;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getClassUUID() {
            return classUUID;
        }

        public String getInnerInstId() {
            return innerInstId;
        }

        public int getInstType() {
            return instType;
        }

        public String getInstitutionID() {
            return institutionID;
        }
    }
}
