/*
 * Pairs a directory response's meta block with its list of item DTOs.
 */
package com.bratedex.model.directory;

import java.util.List;

public class DirectoryDTO {

    public DirectoryMetaDTO meta;

    public List<DirectoryItemDTO> data;
}
