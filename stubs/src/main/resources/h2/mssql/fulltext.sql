-- Full-text search of SQL Server on H2 (see h2.mssql.FullTextFunctions): run once on a database
-- created from the mssql DDL. The constants let H2 read the table and column names that
-- CONTAINSTABLE takes as bare identifiers.
CREATE ALIAS IF NOT EXISTS CONTAINSTABLE FOR 'h2.mssql.FullTextFunctions.containsTable';
CREATE CONSTANT IF NOT EXISTS RY_RESOURCE VALUE 'ry_resource';
CREATE CONSTANT IF NOT EXISTS M_EXTENSIONS VALUE 'm_extensions';
CREATE CONSTANT IF NOT EXISTS DATA VALUE 'data';
