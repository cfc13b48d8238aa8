/* Stand-in for the Qiyu customer-service SDK (not served by Maven Central): power-saving options (none are used). */
package com.qiyukf.unicorn.api;

public class SavePowerConfig {
}
