package com.cytato.msgchannel;

/**
 * Settings of a message channel connection (its ping-pong keep-alive); none are set by the
 * callers here, so a channel runs with its defaults.
 */
public class Config {
}
