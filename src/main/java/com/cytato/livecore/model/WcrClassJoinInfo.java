/*
 * Carries the class and the joining user as one Serializable object, so it can travel as an Intent
 * extra, as JoinRoomHelper.joinRoom sends it under EXTRA_JOIN_INFO. Java serialization needs every
 * object it reaches to be Serializable, so both nested types implement it too. The getters and
 * setters only store and return fields, except getRealClassID, which falls back to the class id.
 */
package com.cytato.livecore.model;

import java.io.Serializable;

/**
 * What the live room needs to join a class: the class and the user who joins it.
 */
public class WcrClassJoinInfo implements Serializable {

    /**
     * May be null, but JoinRoomHelper.joinRoom then shows a toast instead of opening the room, as
     * it also does when the class id is empty.
     */
    private ClassInfo classInfo;
    /**
     * joinRoom refuses a null user, and also a user whose user id is empty.
     */
    private User user;

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Being a static nested class, it holds no reference to an enclosing WcrClassJoinInfo, so it
     * serializes on its own.
     */
    public static class ClassInfo implements Serializable {
        /**
         * The start and end times are kept as strings exactly as set; nothing here parses or
         * checks them.
         */
        private String schedualStartTime;
        private String schedualEndTime;
        private String teacherAvatar;
        private String teacherID;
        private String teacherName;
        /**
         * A plain int: nothing here limits it to the ClassStatus values such as CLASS_ONGOING.
         */
        private int classState;
        private String classID;
        /**
         * There is no setter for this field here; it is read only through getRealClassID, which
         * substitutes classID while it is null.
         */
        private String realClassID;
        private int classtype;
        private int duration;
        private String courseId;
        private String institutionID;
        private String classTitle;
        private String waitingDocument;
        private int roomLogoResource;
        /** 0: no watermark, 1: watermark. */
        private int watermarkShow;

        public String getSchedualStartTime() {
            return schedualStartTime;
        }

        public void setSchedualStartTime(String schedualStartTime) {
            this.schedualStartTime = schedualStartTime;
        }

        public String getSchedualEndTime() {
            return schedualEndTime;
        }

        public void setSchedualEndTime(String schedualEndTime) {
            this.schedualEndTime = schedualEndTime;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }

        public String getTeacherID() {
            return teacherID;
        }

        public void setTeacherID(String teacherID) {
            this.teacherID = teacherID;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public int getClassState() {
            return classState;
        }

        public void setClassState(int classState) {
            this.classState = classState;
        }

        public String getClassID() {
            return classID;
        }

        public void setClassID(String classID) {
            this.classID = classID;
        }

        /** The room id on the live servers; the class id when none was given. */
        public String getRealClassID() {
            // Only null triggers the fallback. For example, realClassID null with classID "c1"
            // gives "c1", and realClassID "r9" gives "r9" whatever classID holds.
            return realClassID == null ? classID : realClassID;
        }

        public int getClasstype() {
            return classtype;
        }

        public void setClasstype(int classtype) {
            this.classtype = classtype;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getInstitutionID() {
            return institutionID;
        }

        public void setInstitutionID(String institutionID) {
            this.institutionID = institutionID;
        }

        public String getClassTitle() {
            return classTitle;
        }

        public void setClassTitle(String classTitle) {
            this.classTitle = classTitle;
        }

        public String getWaitingDocument() {
            return waitingDocument;
        }

        public void setWaitingDocument(String waitingDocument) {
            this.waitingDocument = waitingDocument;
        }

        public int getRoomLogoResource() {
            return roomLogoResource;
        }

        public void setRoomLogoResource(int roomLogoResource) {
            this.roomLogoResource = roomLogoResource;
        }

        /**
         * Despite the "is" prefix, this returns the raw int and not a boolean, so callers compare
         * it against 0 or 1 themselves.
         */
        public int isWatermarkShow() {
            return watermarkShow;
        }

        public void setWatermarkShow(int watermarkShow) {
            this.watermarkShow = watermarkShow;
        }
    }

    /**
     * Also static and Serializable, so a User travels inside the same Intent extra as its
     * ClassInfo.
     */
    public static class User implements Serializable {
        private String userToken;
        private String userId;
        private String userRole;
        private String userName;
        private String phoneNumber;

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}
