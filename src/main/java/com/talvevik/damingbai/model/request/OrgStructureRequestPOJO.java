package com.talvevik.damingbai.model.request;

/**
 * 获取通讯架构请求数据 (only named by DMBApiService.getOrganizationStructure).
 */
public class OrgStructureRequestPOJO {
}
