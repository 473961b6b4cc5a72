package com.zalberio.wallpapers.r.c;

/**
 * Состояние аутентификации пользователя
 */
public enum AuthState {

        /**
         * Пользователь авторизован
         */
        AUTHENTICATED,
        /**
         * Пользователь не аутентифицирован
         */
        UNAUTHENTICATED,
        /**
         * Has no ToolsSwitchMap entry and reads as 0 there, like UNAUTHENTICATED.
         */
        INVALID_AUTHENTICATION
}
