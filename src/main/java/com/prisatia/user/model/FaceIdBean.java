/*
 * Response data holding face_push_api_key and face_push_api_secret. Both are read-only and stay
 * null when the server leaves them out.
 */
package com.prisatia.user.model;

/**
 * 人脸识别的 key 与 secret
 */
public class FaceIdBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String face_push_api_key;
        private String face_push_api_secret;

        public String getFace_push_api_key() {
            return face_push_api_key;
        }

        public String getFace_push_api_secret() {
            return face_push_api_secret;
        }
    }
}
